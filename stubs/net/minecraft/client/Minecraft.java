// Stand-in for net.minecraft.client.Minecraft: a plain stand-in, not the real one.
package net.minecraft.client;

import net.minecraft.client.resources.SkinManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final SkinManager skinManager = new SkinManager();

    private Minecraft() {
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SkinManager m_91109_() {
        return this.skinManager;
    }
}
