// Stand-in for net.minecraft.client.resources.model.ModelManager: a plain stand-in, not the real one.
package net.minecraft.client.resources.model;

public class ModelManager {
}
