/*
 * Gives the decoy entity type its attributes when the mod event bus fires attribute creation,
 * reusing the zombie attribute builder.
 */
package com.renriren;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "renriren", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityAttributes {
    @SubscribeEvent
    public static void register(EntityAttributeCreationEvent event) {
        // The decoy type gets the same base attribute set as a plain zombie.
        event.put(ModContent.PLAYER_DECOY_ENTITY.get(), Zombie.m_34328_().m_22265_());
    }

    private ModEntityAttributes() {
    }
}
