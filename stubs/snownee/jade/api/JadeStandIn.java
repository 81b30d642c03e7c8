// Stand-in for Jade's plug-in loading and block tooltip (host side): a plain stand-in, not the real one.
package snownee.jade.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import snownee.jade.api.config.IPluginConfig;

public final class JadeStandIn {
    private static final List<Registered> PROVIDERS = new ArrayList<>();
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };

    private JadeStandIn() {
    }

    /** Replaces the registered providers with those the plug-ins register. */
    public static synchronized void load(List<IWailaPlugin> plugins) {
        PROVIDERS.clear();
        IWailaClientRegistration registration = (provider, blockClass) -> PROVIDERS.add(new Registered(provider, blockClass));
        for (IWailaPlugin plugin : plugins) {
            plugin.registerClient(registration);
        }
    }

    /** The lines every provider registered for a class of the state's block adds, in registration order. */
    public static synchronized List<Component> tooltipFor(BlockState state) {
        List<Component> lines = new ArrayList<>();
        Block block = state.m_60734_();
        for (Registered registered : PROVIDERS) {
            if (registered.blockClass().isInstance(block)) {
                registered.provider().appendTooltip(lines::add, () -> state, CONFIG);
            }
        }
        return lines;
    }

    /** Host getter: the providers registered, in order. */
    public static synchronized List<Registered> providers() {
        return List.copyOf(PROVIDERS);
    }

    public record Registered(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
    }
}
