// Stand-in for net.minecraft.client.model.geom.ModelLayerLocation: a plain stand-in, not the real one.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
