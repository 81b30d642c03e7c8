// Stand-in for net.minecraftforge.api.distmarker.Dist: a plain stand-in, not the real one.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
