// Stand-in for net.minecraft.world.entity.player.Abilities: a plain stand-in, not the real one.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
