package com.pelvirio.flyconfigmenu.config;

/**
 * One node of a config tree: either a group or a leaf.
 */
public sealed interface ConfigNode permits GroupNode, LeafNode {
	/**
	 * The node's key in the JSON, or the config type for a root group.
	 */
	String name();

	ConfigComment comment();
}
