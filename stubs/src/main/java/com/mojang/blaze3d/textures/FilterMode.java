// Stand-in of the game client for this mod's build and runs: texture filter modes.
package com.mojang.blaze3d.textures;

public enum FilterMode { NEAREST, LINEAR }
