// Stand-in for snownee.jade.api.config.IPluginConfig: a plain stand-in, not the real one.
package snownee.jade.api.config;

public interface IPluginConfig {
}
