package com.pelvirio.flyconfigmenu.config;

import java.util.List;

/**
 * A named group of config nodes.
 */
public record GroupNode(String name, ConfigComment comment, List<ConfigNode> children) implements ConfigNode {
	/** The number of leaves anywhere below this group. */
	public int leafCount() {
		int count = 0;
		for (ConfigNode child : children) {
			// Each leaf counts 1, and a nested group adds only its own leaves, so groups
			// themselves are never counted.
			count += child instanceof GroupNode group ? group.leafCount() : 1;
		}
		return count;
	}
}
