// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute: a plain stand-in, not the real one.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
