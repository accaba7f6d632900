// Stand-in of the Create mod for this mod's build and runs: Create's GUI textures.
package com.zurrtum.create.client.foundation.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public enum AllGuiTextures {
    LOGO("logo", 256, 256),
    CURSEFORGE_LOGO("platform_icons/curseforge", 256, 256),
    MODRINTH_LOGO("platform_icons/modrinth", 256, 256);

    public final Identifier location;
    public final int width, height;

    AllGuiTextures(String path, int width, int height) {
        this.location = Identifier.fromNamespaceAndPath("create", "textures/gui/" + path + ".png");
        this.width = width;
        this.height = height;
    }

    public void render(GuiGraphicsExtractor graphics, int x, int y) {
        // Blits the whole texture from its corner at full size; this stub keeps no start offsets
        // into a shared sheet, unlike Create's texture entries.
        graphics.blit(RenderPipelines.GUI_TEXTURED, location, x, y, 0, 0, width, height, width, height);
    }
}
