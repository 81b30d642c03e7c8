// Stand-in for net.minecraft.core.Registry: a plain stand-in, not the real one.
package net.minecraft.core;

public interface Registry<T> {
}
