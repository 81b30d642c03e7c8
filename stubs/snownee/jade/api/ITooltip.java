// Stand-in for snownee.jade.api.ITooltip: a plain stand-in, not the real one.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component line);
}
