// Stand-in for net.minecraft.client.model.PlayerModel: a plain stand-in, not the real one.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    /** Host getter: true for the slim-arm model. */
    public boolean isSlim() {
        return this.slim;
    }
}
