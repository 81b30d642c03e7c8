// Stand-in for snownee.jade.api.IWailaPlugin: a plain stand-in, not the real one.
package snownee.jade.api;

public interface IWailaPlugin {
    default void registerClient(IWailaClientRegistration registration) {
    }
}
