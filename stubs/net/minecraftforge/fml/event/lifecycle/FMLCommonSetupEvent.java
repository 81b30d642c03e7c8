// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: a plain stand-in, not the real one.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
