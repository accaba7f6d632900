package com.pelvirio.flyconfigmenu.config;

import net.minecraft.client.Minecraft;

/**
 * Where the client currently is, and whether server configs may be edited from there.
 */
public enum WorldState {
	/** No level is loaded. */
	NO_WORLD,
	/** A level hosted by the integrated server. */
	SINGLEPLAYER,
	/** Connected to a remote server; its server configs are not editable. */
	REMOTE;

	public static WorldState current() {
		Minecraft minecraft = Minecraft.getInstance();
		// With no level loaded, server configs count as editable.
		if (minecraft.level == null) {
			return NO_WORLD;
		}
		// Any loaded level without an integrated server counts as remote.
		return minecraft.hasSingleplayerServer() ? SINGLEPLAYER : REMOTE;
	}

	public boolean canEditServerConfig() {
		return this != REMOTE;
	}
}
