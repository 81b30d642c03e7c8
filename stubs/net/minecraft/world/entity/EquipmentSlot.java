// Stand-in for net.minecraft.world.entity.EquipmentSlot: a plain stand-in, not the real one.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
