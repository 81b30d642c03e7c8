// Stand-in for net.minecraft.sounds.SoundSource: a plain stand-in, not the real one.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS, HOSTILE, NEUTRAL
}
