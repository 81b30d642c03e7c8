// Stand-in for net.minecraft.client.renderer.RenderType: a plain stand-in, not the real one.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110463_() {
        return CUTOUT;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    public String name() {
        return this.name;
    }

    /**
     * Only the name here; the game's render types also print their state.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
