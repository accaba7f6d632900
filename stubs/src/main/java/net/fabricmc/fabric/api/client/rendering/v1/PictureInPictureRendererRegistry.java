// Stand-in of Fabric API for this mod's build and runs: the registry of picture-in-picture renderer factories.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;

public final class PictureInPictureRendererRegistry {
    public record Context(Minecraft client) {
    }

    @FunctionalInterface
    public interface Factory {
        PictureInPictureRenderer<?> create(Context context);
    }

    private static final List<Factory> FACTORIES = new CopyOnWriteArrayList<>();

    public static void register(Factory factory) { FACTORIES.add(factory); }
    public static List<Factory> factories() { return FACTORIES; }
}
