/*
 * Tests the player decoy entity and its renderer. The mod is loaded once for the class, and each
 * test builds its own ServerLevel and gets decoys from spawn, which creates them through the
 * registered entity type and places them at (0.5, 1, 0.5) before adding them. The first test
 * compares attributes with a zombie and checks that the owner profile, including the skin property
 * and its optional signature, carries over to a second decoy through a CompoundTag. The second
 * checks which skin texture the renderer picks and that its model is posed again for each decoy
 * drawn.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerDecoyTest {
    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    private static PlayerDecoyEntity spawn(ServerLevel level) {
        PlayerDecoyEntity decoy = ModContent.PLAYER_DECOY_ENTITY.get().m_20615_(level);
        decoy.m_6034_(0.5, 1, 0.5);
        level.m_7967_(decoy);
        return decoy;
    }

    @Test
    void decoySpawnsWithZombieAttributesAndKeepsItsOwnerThroughASave() {
        ServerLevel level = new ServerLevel();
        level.m_46597_(new BlockPos(0, 0, 0), Blocks.STONE.m_49966_());
        PlayerDecoyEntity decoy = spawn(level);
        // The decoy must still be in the level after three ticks, so it does not remove itself on
        // spawning or on its first ticks.
        level.tick(3);
        assertTrue(level.getEntities().contains(decoy));
        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        // Only MAX_HEALTH and Attributes.f_22281_ are compared, against a freshly created zombie
        // in the same level.
        for (Attribute attribute : List.of(Attributes.MAX_HEALTH, Attributes.f_22281_)) {
            assertEquals(zombie.m_21051_(attribute).getValue(), decoy.m_21051_(attribute).getValue());
        }

        // Runs once with a signed skin property and once with a null signature; the CompoundTag
        // returned by m_20240_ on the first decoy is handed to m_20258_ on a newly spawned one,
        // and id, name, value and signature must all come back unchanged.
        for (String signature : new String[] {"sig", null}) {
            GameProfile owner = new GameProfile(UUID.randomUUID(), "Alex");
            owner.getProperties().put("textures", new Property("textures", "skin-value", signature));
            decoy.setOwnerProfile(owner);
            PlayerDecoyEntity loaded = spawn(level);
            loaded.m_20258_(decoy.m_20240_(new CompoundTag()));
            GameProfile back = loaded.getOwnerProfile();
            Property skin = back.getProperties().get("textures").iterator().next();
            assertEquals(owner.getId(), back.getId());
            assertEquals("Alex", back.getName());
            assertEquals("skin-value", skin.getValue());
            assertEquals(signature, skin.getSignature());
        }

        // A decoy whose owner was never set still reports a profile, using the decoy's own
        // m_20148_ as the id and "Player" as the name.
        PlayerDecoyEntity ownerless = spawn(level);
        assertEquals(ownerless.m_20148_(), ownerless.getOwnerProfile().getId());
        assertEquals("Player", ownerless.getOwnerProfile().getName());
    }

    @Test
    void rendererUsesTheOwnersSkinAndArmWidth() {
        ServerLevel level = new ServerLevel();
        PlayerDecoyRenderer renderer = (PlayerDecoyRenderer) ModLoader.load().renderers().get(ModContent.PLAYER_DECOY_ENTITY.get());
        String json = "{\"textures\":{\"SKIN\":{\"url\":\"http://textures.example/alex\",\"metadata\":{\"model\":\"slim\"}}}}";
        GameProfile owner = new GameProfile(UUID.randomUUID(), "Alex");
        owner.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8))));
        PlayerDecoyEntity slim = spawn(level);
        slim.setOwnerProfile(owner);

        // The slim decoy's texture must be exactly what Minecraft.m_91087_().m_91109_().m_240306_
        // returns for the same owner profile.
        assertEquals(Minecraft.m_91087_().m_91109_().m_240306_(owner), renderer.m_5478_(slim));
        PlayerDecoyEntity wide = spawn(level);
        // With no owner set, the renderer falls back to the wide default skin path.
        assertEquals(new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png"), renderer.m_5478_(wide));
        renderer.m_7392_(wide, 0F, 0F, new PoseStack(), new MultiBufferSource() {}, 0xF000F0);
        // Rendering the ownerless decoy leaves a wide model as the one drawn.
        assertFalse(renderer.drawnModel().isSlim());
        // Drawn right after a wide decoy, the slim decoy's model is the one posed for it.
        renderer.m_7392_(slim, 0F, 0F, new PoseStack(), new MultiBufferSource() {}, 0xF000F0);
        assertTrue(renderer.drawnModel().isSlim());
        assertSame(slim, renderer.drawnModel().posedFor());
    }
}
