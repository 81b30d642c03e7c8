// Stand-in for net.minecraft.client.model.EntityModel: a plain stand-in, not the real one.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    private T posedFor;

    /** Host's setupAnim: poses the model for this entity; only which entity is recorded. */
    public void setupAnim(T entity) {
        this.posedFor = entity;
    }

    /** Host getter: the entity the model was last posed for. */
    public T posedFor() {
        return this.posedFor;
    }
}
