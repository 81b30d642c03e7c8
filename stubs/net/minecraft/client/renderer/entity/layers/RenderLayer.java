// Stand-in for net.minecraft.client.renderer.entity.layers.RenderLayer: a plain stand-in, not the real one.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> parent;

    public RenderLayer(RenderLayerParent<T, M> parent) {
        this.parent = parent;
    }
}
