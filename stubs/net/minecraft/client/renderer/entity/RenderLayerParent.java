// Stand-in for net.minecraft.client.renderer.entity.RenderLayerParent: a plain stand-in, not the real one.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    /** Host getter: the model the parent draws now. */
    M model();
}
