// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider: a plain stand-in, not the real one.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ModelManager modelManager = new ModelManager();
        private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();

        public Context() {
        }

        /**
         * Returns a part for any layer, where the real bakeLayer throws for a layer that has no
         * registered model.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return new ModelPart(layer);
        }

        public ModelManager m_266367_() {
            return this.modelManager;
        }

        public BlockRenderDispatcher m_234597_() {
            return this.blockRenderDispatcher;
        }
    }
}
