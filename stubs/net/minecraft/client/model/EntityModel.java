// Stand-in for net.minecraft.client.model.EntityModel: a plain stand-in, not the real one.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
