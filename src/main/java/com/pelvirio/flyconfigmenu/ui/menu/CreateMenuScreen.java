/*
 * Builds a menu screen opened over a parent screen. It has buttons for the config screen, the
 * ponder index, two platform pages, support, bug reports and going back, under an animated header
 * of mirrored turning cogs, a logo and a name-and-version line. init lays out every widget
 * relative to the screen centre. renderWindow draws the header each frame and uses the time of the
 * first frame to slide the cogs outward over one second. Link buttons go through the game's link
 * confirmation screen, and closing returns to the parent given at construction.
 */
package com.pelvirio.flyconfigmenu.ui.menu;

import com.pelvirio.flyconfigmenu.ConfigMenu;
import com.pelvirio.flyconfigmenu.ui.ConfigUi;
import com.pelvirio.flyconfigmenu.ui.RootScreen;
import com.pelvirio.flyconfigmenu.ui.cog.CogShadow;
import com.zurrtum.create.AllBlocks;
import com.zurrtum.create.catnip.theme.Color;
import com.zurrtum.create.client.catnip.gui.AbstractSimiScreen;
import com.zurrtum.create.client.catnip.gui.ScreenOpener;
import com.zurrtum.create.client.catnip.gui.element.BoxElement;
import com.zurrtum.create.client.foundation.gui.AllGuiTextures;
import com.zurrtum.create.client.ponder.foundation.ui.PonderTagIndexScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.state.BlockState;

/** Create's main menu with links, the Ponder index and the config entry point. */
public class CreateMenuScreen extends AbstractSimiScreen {
    public static final String CURSEFORGE_LINK = "https://www.curseforge.com/minecraft/mc-mods/create-fly";
    public static final String MODRINTH_LINK = "https://modrinth.com/mod/create-fly";
    public static final String ISSUE_TRACKER_LINK = "https://github.com/ZurrTum/Create-Fly/issues";
    public static final String SUPPORT_LINK = "https://github.com/Creators-of-Create/Create/wiki/Supporting-the-Project";

    private final Screen parent;
    /**
     * Stays zero until the first renderWindow call stores the clock there; it marks the start of
     * the one-second slide-in.
     */
    private long firstRenderTime;
    private Button ponderIndex;
    /**
     * Both cog states are created on the first render and reused afterwards.
     */
    private BlockState largeCog;
    private BlockState smallCog;
    private Button configure;

    public CreateMenuScreen(Screen parent) {
        super(Component.literal(ConfigMenu.displayName("create")));
        this.parent = parent;
    }

    /**
     * Returns null until init has run.
     */
    public Button configureButton() {
        return this.configure;
    }

    @Override
    protected void init() {
        super.init();
        // Rows are offset from y = height/4 + 40: configure at +8, the link and ponder row at +32,
        // support and bugs at +68, and return at +92. Each row is 200 px wide and centred on x;
        // half-width buttons are 98 px with a 4 px gap. Example: height 240 gives y = 100, so
        // configure sits at 108.
        int y = this.height / 4 + 40;
        int x = this.width / 2;
        this.addRenderableWidget(Button.builder(Component.translatable("create.menu.return"), b -> onClose()).bounds(x - 100, y + 92, 200, 20).build());
        this.configure = this.addRenderableWidget(Button.builder(Component.translatable("create.menu.configure"), b -> this.minecraft.gui.setScreen(new RootScreen(this, "create"))).bounds(
                x - 100,
                y + 8,
                200,
                20
        ).build());
        // The ponder index needs a loaded world. Without one, the button is inactive and its
        // tooltip says the index is only available in game.
        this.ponderIndex = Button.builder(
                Component.translatable("create.menu.ponder_index"),
                b -> ScreenOpener.open(new PonderTagIndexScreen())
        ).bounds(x + 2, y + 32, 98, 20).build();
        this.ponderIndex.active = this.minecraft.level != null;
        if (!this.ponderIndex.active) {
            this.ponderIndex.setTooltip(Tooltip.create(Component.translatable("create.menu.only_ingame")));
        }
        this.addRenderableWidget(this.ponderIndex);
        // The two 49 px platform buttons split the left half, spanning x-100 to x-51 and x-50 to
        // x-1, and the scale shrinks each logo to fit.
        this.addRenderableWidget(new PlatformButton(
                x - 100, y + 32, 49, 20, AllGuiTextures.CURSEFORGE_LOGO, 0.085f,
                b -> ConfirmLinkScreen.confirmLinkNow(this, CURSEFORGE_LINK),
                Component.literal("CurseForge").withStyle(s -> s.withColor(0xFC785C).withBold(true))
        ));
        this.addRenderableWidget(new PlatformButton(
                x - 50, y + 32, 49, 20, AllGuiTextures.MODRINTH_LOGO, 0.0575f,
                b -> ConfirmLinkScreen.confirmLinkNow(this, MODRINTH_LINK),
                Component.literal("Modrinth").withStyle(s -> s.withColor(0x3FD32B).withBold(true))
        ));
        this.addRenderableWidget(Button.builder(
                Component.translatable("create.menu.support"),
                b -> ConfirmLinkScreen.confirmLinkNow(this, SUPPORT_LINK)
        ).bounds(x - 100, y + 68, 98, 20).build());
        this.addRenderableWidget(Button.builder(
                Component.translatable("create.menu.report_bugs"),
                b -> ConfirmLinkScreen.confirmLinkNow(this, ISSUE_TRACKER_LINK)
        ).bounds(x + 2, y + 68, 98, 20).build());
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // With no world loaded, the panorama is drawn; in a world, a translucent dark fill covers
        // the game instead.
        if (this.minecraft.level == null) {
            this.extractPanorama(graphics, partialTicks);
        } else {
            graphics.fill(0, 0, this.width, this.height, 0xC0101010);
        }
    }

    /**
     * An empty override, so the parent class draws no window background.
     */
    @Override
    protected void renderWindowBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    protected void renderWindow(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.firstRenderTime == 0) {
            this.firstRenderTime = Util.getMillis();
        }
        // alpha rises from 0 to 1 over the first second. slide = alpha²/2 + 0.5 then eases from
        // 0.5 to 1, so each cog pair's offset from centre grows from 21 to 42 px. Example: alpha
        // 0.5 gives slide 0.625 and an offset of 26.25 px.
        float alpha = Mth.clamp((Util.getMillis() - this.firstRenderTime) / 1000f, 0, 1);
        float slide = alpha * alpha / 2f + 0.5f;
        // One turn of the large cog (360 x 32 ms) and two of the small, so the float keeps whole
        // milliseconds however long the clock has run.
        float time = Util.getMillis() % 11520;

        // The default states are made once, on first render.
        if (this.largeCog == null) {
            this.largeCog = AllBlocks.LARGE_COGWHEEL.defaultBlockState();
            this.smallCog = AllBlocks.COGWHEEL.defaultBlockState();
        }
        // side 1 draws the pair left of centre, and -1 mirrors it to the right with the spins
        // reversed. The 80 px large cog turns time/32 degrees, one turn per 11.52 s. The 48 px
        // small cog sits 24 px further out and 17 px higher, turns twice as fast the other way,
        // and starts 22.5° offset. Both are tilted 45° about X.
        for (int side : new int[]{1, -1}) {
            int cx = (int) (this.width / 2f - side * 42 * slide);
            CogShadow.renderBlock(graphics, this.largeCog, cx, 66, 80, 24f, 45f, time / 32f * side, 0, 0xFFFFFFFF);
            CogShadow.renderBlock(graphics, this.smallCog, cx - side * 24, 49, 48, 24f, 45f, time / -16f * side + 22.5f, 0, 0xFFFFFFFF);
        }

        // The logo is drawn at quarter scale, with its top-left corner 32 px left of centre and 32
        // px from the top.
        graphics.pose().pushMatrix();
        graphics.pose().translate(this.width / 2f - 32f, 32f);
        graphics.pose().scale(0.25f, 0.25f);
        AllGuiTextures.LOGO.render(graphics, 0, 0);
        graphics.pose().popMatrix();

        // A dark 128×11 box centred at y 88 sits behind the name line, which is drawn at y 89.
        new BoxElement()
                .withBackground(0x88000000)
                .flatBorder(new Color(0x01000000, true))
                .at(this.width / 2f - 64, 88)
                .withBounds(128, 11)
                .render(graphics);
        // The version comes from the metadata of the loaded "create" mod; "?" is shown when that
        // mod is not found.
        String version = FabricLoader.getInstance()
                .getModContainer("create")
                .map(container -> container.getMetadata().getVersion().getFriendlyString())
                .orElse("?");

        graphics.centeredText(
                this.font,
                Component.literal(ConfigMenu.displayName("create")).withStyle(ChatFormatting.BOLD).append(
                        Component.literal(" v" + version).withStyle(ChatFormatting.BOLD, ChatFormatting.WHITE)
                ),
                this.width / 2,
                89,
                ConfigUi.TEXT_ACCENT
        );
    }

    @Override
    public void onClose() {
        // Returns to the screen that was passed in at construction, not to the previous screen on
        // any stack.
        this.minecraft.gui.setScreen(this.parent);
    }

    /**
     * A standard button background with a scaled icon centred on it. The given text serves as both
     * the message and the hover tooltip.
     */
    private static final class PlatformButton extends Button {
        private final AllGuiTextures icon;
        private final float scale;

        PlatformButton(int x, int y, int width, int height, AllGuiTextures icon, float scale, OnPress onPress, Component tooltip) {
            super(x, y, width, height, tooltip, onPress, DEFAULT_NARRATION);
            this.icon = icon;
            this.scale = scale;
            this.setTooltip(Tooltip.create(tooltip));
        }

        @Override
        protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
            this.extractDefaultSprite(graphics);
            // The icon is treated as a 256 px square before scaling, and the offsets centre the
            // scaled square. Example: scale 0.085 gives a size of 21.76, so on a 49×20 button it
            // is shifted 13.62 px right and 0.88 px up.
            float size = 256f * this.scale;
            graphics.pose().pushMatrix();
            graphics.pose().translate(this.getX() + (this.width - size) / 2f, this.getY() + (this.height - size) / 2f);
            graphics.pose().scale(this.scale, this.scale);
            this.icon.render(graphics, 0, 0);
            graphics.pose().popMatrix();
        }
    }
}
