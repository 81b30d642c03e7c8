// Stand-in for net.minecraft.client.model.geom.ModelPart: a plain stand-in, not the real one.
package net.minecraft.client.model.geom;

public final class ModelPart {
    private final ModelLayerLocation layer;

    /** Host: a part baked from the given layer. */
    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    /** Host getter: the layer this part was baked from. */
    public ModelLayerLocation layer() {
        return this.layer;
    }
}
