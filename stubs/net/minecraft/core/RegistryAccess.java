// Stand-in for net.minecraft.core.RegistryAccess: a plain stand-in, not the real one.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() { };
}
