// Stand-in for net.minecraftforge.eventbus.api.EventPriority: a plain stand-in, not the real one.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
