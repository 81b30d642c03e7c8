// Stand-in for net.minecraft.world.entity.MoverType: a plain stand-in, not the real one.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER
}
