// Stand-in of the game client for this mod's build and runs: something the narrator can read (a marker here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
