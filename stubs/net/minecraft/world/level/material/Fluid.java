// Stand-in for net.minecraft.world.level.material.Fluid: a plain stand-in, not the real one.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;

    public Fluid(int tickDelay) { this.tickDelay = tickDelay; }

    public int m_6718_(LevelReader level) { return tickDelay; }
}
