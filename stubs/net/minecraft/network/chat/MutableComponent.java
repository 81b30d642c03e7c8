// Stand-in for net.minecraft.network.chat.MutableComponent: a plain stand-in, not the real one.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String literal;
    private final Object[] args;
    private ChatFormatting color;

    MutableComponent(String key, String literal, Object[] args) {
        this.key = key;
        this.literal = literal;
        this.args = args;
    }

    /**
     * Only the last formatting is kept; Minecraft merges each into the style, so a color and bold
     * can both apply.
     */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        this.color = formatting;
        return this;
    }

    /** The formatting last set with m_130940_, or null. */
    public ChatFormatting getColor() {
        return color;
    }

    @Override
    public String getString() {
        if (key == null) return literal;
        String pattern = Language.getInstance().getOrDefault(key);
        if (args.length == 0) return pattern;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        try {
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException e) {
            return key;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
