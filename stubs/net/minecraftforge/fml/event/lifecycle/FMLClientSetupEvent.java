// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: a plain stand-in, not the real one.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
