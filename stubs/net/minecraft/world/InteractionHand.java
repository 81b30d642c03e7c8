// Stand-in for net.minecraft.world.InteractionHand: a plain stand-in, not the real one.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
