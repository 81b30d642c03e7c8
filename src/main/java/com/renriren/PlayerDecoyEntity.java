/*
 * A zombie subclass that carries a player's identity: owner id, name, skin texture value and skin
 * signature, held in four synced data fields. setOwnerProfile copies a GameProfile into these
 * fields, and getOwnerProfile rebuilds a profile from them. The save and load overrides mirror the
 * fields into the entity's tag under the Decoy keys. Each field gets an empty default when it is
 * defined, and an empty value means "unset" throughout.
 */
package com.renriren;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public final class PlayerDecoyEntity extends Zombie {
    /**
     * An empty Optional here and the empty strings below stand for "no owner" or "no skin", and
     * the getter and save code check for exactly that.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_ID = SynchedEntityData.m_135353_(
        PlayerDecoyEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<String> OWNER_NAME = SynchedEntityData.m_135353_(
        PlayerDecoyEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> SKIN_VALUE = SynchedEntityData.m_135353_(
        PlayerDecoyEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> SKIN_SIGNATURE = SynchedEntityData.m_135353_(
        PlayerDecoyEntity.class, EntityDataSerializers.f_135030_);

    public PlayerDecoyEntity(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every accessor must be given a default here before any set or get call on it.
        this.f_19804_.m_135372_(OWNER_ID, Optional.empty());
        this.f_19804_.m_135372_(OWNER_NAME, "");
        this.f_19804_.m_135372_(SKIN_VALUE, "");
        this.f_19804_.m_135372_(SKIN_SIGNATURE, "");
    }

    public void setOwnerProfile(GameProfile profile) {
        this.f_19804_.m_135381_(OWNER_ID, Optional.of(profile.getId()));
        this.f_19804_.m_135381_(OWNER_NAME, profile.getName());

        // Only the first "textures" property is kept. A profile without one stores empty skin
        // strings, and an unsigned one stores an empty signature.
        Property skin = profile.getProperties().get("textures").stream().findFirst().orElse(null);
        this.f_19804_.m_135381_(SKIN_VALUE, skin == null ? "" : skin.getValue());
        this.f_19804_.m_135381_(SKIN_SIGNATURE, skin == null || !skin.hasSignature() ? "" : skin.getSignature());
    }

    public GameProfile getOwnerProfile() {
        // With no stored owner, the id falls back to this entity's own UUID and an empty name
        // becomes "Player", so a fresh decoy yields a skinless profile named Player.
        UUID ownerId = this.f_19804_.m_135370_(OWNER_ID).orElse(this.m_20148_());
        String ownerName = this.f_19804_.m_135370_(OWNER_NAME);
        GameProfile profile = new GameProfile(ownerId, ownerName.isEmpty() ? "Player" : ownerName);
        String skinValue = this.f_19804_.m_135370_(SKIN_VALUE);
        // The texture property is added only when a value exists, and an empty signature produces
        // an unsigned property.
        if (!skinValue.isEmpty()) {
            String skinSignature = this.f_19804_.m_135370_(SKIN_SIGNATURE);
            profile.getProperties().put("textures", skinSignature.isEmpty()
                ? new Property("textures", skinValue)
                : new Property("textures", skinValue, skinSignature));
        }
        return profile;
    }

    @Override
    protected boolean m_5884_() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner id is written only when present, which is why loading checks for the key
        // before restoring it.
        this.f_19804_.m_135370_(OWNER_ID).ifPresent(id -> tag.m_128362_("DecoyOwner", id));
        tag.m_128359_("DecoyOwnerName", this.f_19804_.m_135370_(OWNER_NAME));
        tag.m_128359_("DecoySkinValue", this.f_19804_.m_135370_(SKIN_VALUE));
        tag.m_128359_("DecoySkinSignature", this.f_19804_.m_135370_(SKIN_SIGNATURE));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("DecoyOwner")) {
            this.f_19804_.m_135381_(OWNER_ID, Optional.of(tag.m_128342_("DecoyOwner")));
        }
        // A missing string key reads back as an empty string, which restores the unset state.
        this.f_19804_.m_135381_(OWNER_NAME, tag.m_128461_("DecoyOwnerName"));
        this.f_19804_.m_135381_(SKIN_VALUE, tag.m_128461_("DecoySkinValue"));
        this.f_19804_.m_135381_(SKIN_SIGNATURE, tag.m_128461_("DecoySkinSignature"));
    }
}
