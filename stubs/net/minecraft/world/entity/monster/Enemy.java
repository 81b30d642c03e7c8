// Stand-in for net.minecraft.world.entity.monster.Enemy: a plain stand-in, not the real one.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
