// Stand-in for net.minecraft.ChatFormatting: a plain stand-in, not the real one.
package net.minecraft;

public enum ChatFormatting {
    GRAY, AQUA, RED, GREEN, YELLOW, WHITE
}
