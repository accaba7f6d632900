package com.pelvirio.flyconfigmenu.client;

import com.pelvirio.flyconfigmenu.ui.cog.CogShadowRenderer;
import com.pelvirio.flyconfigmenu.ui.menu.GogglesButton;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.PictureInPictureRendererRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * The client entrypoint. Registers the {@link CogShadowRenderer} and adds the goggles button to
 * every screen after it is initialized.
 */
public class ConfigMenuClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Each renderer context gets a new CogShadowRenderer from this factory, so no renderer
		// instance is shared between contexts.
		PictureInPictureRendererRegistry.register(context -> new CogShadowRenderer());
		// Runs after every screen's init and filters no screen type here.
		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> GogglesButton.addTo(screen));
	}
}
