// Stand-in for net.minecraft.client.model.HumanoidModel: a plain stand-in, not the real one.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
    }
}
