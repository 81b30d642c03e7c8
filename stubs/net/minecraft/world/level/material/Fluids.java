// Stand-in for net.minecraft.world.level.material.Fluids: a plain stand-in, not the real one.
package net.minecraft.world.level.material;

public final class Fluids {
    public static final Fluid f_76193_ = new Fluid(5);

    private Fluids() {
    }
}
