// Stand-in for net.minecraft.network.syncher.EntityDataSerializer: a plain stand-in, not the real one.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(String name) {
}
