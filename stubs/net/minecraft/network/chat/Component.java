// Stand-in for net.minecraft.network.chat.Component: a plain stand-in, not the real one.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    /** The text as the client shows it: translatable keys resolved through the loaded lang files. */
    String getString();
}
