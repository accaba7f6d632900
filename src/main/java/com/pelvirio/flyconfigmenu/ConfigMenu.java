package com.pelvirio.flyconfigmenu;

import com.mojang.logging.LogUtils;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/**
 * Shared constants and helpers for Gravis' Flying Config Menu.
 */
public final class ConfigMenu {
	public static final String MOD_ID = "gravis_flying_config_menu";

	public static final Logger LOGGER = LogUtils.getLogger();

	private ConfigMenu() {
	}

	/**
	 * The name the mod registered with Fabric Loader, or the mod id with its first letter upper-cased
	 * when no such mod is loaded.
	 */
	public static String displayName(String modId) {
		// The fallback keeps an empty id empty, because charAt(0) would throw on it. For example,
		// "create" becomes "Create".
		return FabricLoader.getInstance().getModContainer(modId)
			.map(container -> container.getMetadata().getName())
			.orElseGet(() -> modId.isEmpty() ? modId : Character.toUpperCase(modId.charAt(0)) + modId.substring(1));
	}
}
