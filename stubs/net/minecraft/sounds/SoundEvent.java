// Stand-in for net.minecraft.sounds.SoundEvent: a plain stand-in, not the real one.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
