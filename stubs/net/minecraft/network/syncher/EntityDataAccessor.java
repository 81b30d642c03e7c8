// Stand-in for net.minecraft.network.syncher.EntityDataAccessor: a plain stand-in, not the real one.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
