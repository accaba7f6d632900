// Stand-in of the game client for this mod's build and runs: the chat colours and formats.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA(0x00AAAA), GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), RED(0xFF5555), WHITE(0xFFFFFF), BOLD(null);

    private final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }

    public Integer getColor() { return color; }
}
