/*
 * Maps block positions, packed into a long, to a potion compound tag for one server level, stored
 * as level saved data under "renriren_potion_cauldrons". get(ServerLevel) either loads the stored
 * instance through load or creates an empty one. m_7176_ writes the map back as a "Cauldrons" list
 * in which each entry pairs a long "Pos" with a "Potion" compound.
 */
package com.renriren;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

final class PotionCauldronData extends SavedData {
    private static final String DATA_NAME = "renriren_potion_cauldrons";
    /**
     * Every tag stored here or handed back to callers passes through m_6426_ first.
     */
    private final Map<Long, CompoundTag> potions = new HashMap<>();

    static PotionCauldronData get(ServerLevel level) {
        return level.m_8895_().m_164861_(PotionCauldronData::load, PotionCauldronData::new, DATA_NAME);
    }

    private static PotionCauldronData load(CompoundTag root) {
        PotionCauldronData data = new PotionCauldronData();
        ListTag entries = root.m_128437_("Cauldrons", 10);
        for (int index = 0; index < entries.size(); index++) {
            CompoundTag entry = entries.m_128728_(index);
            // An entry whose "Potion" is missing or is not of tag type 10 is skipped and so
            // dropped from the loaded data.
            if (entry.m_128425_("Potion", 10)) {
                data.potions.put(entry.m_128454_("Pos"), entry.m_128469_("Potion").m_6426_());
            }
        }
        return data;
    }

    CompoundTag get(long pos) {
        CompoundTag potion = potions.get(pos);
        // Returns null when the position has no entry.
        return potion == null ? null : potion.m_6426_();
    }

    void put(long pos, CompoundTag potion) {
        potions.put(pos, potion.m_6426_());
        m_77762_();
    }

    void remove(long pos) {
        // m_77762_ is only called when an entry existed, so removing an unknown position leaves
        // the data unmarked.
        if (potions.remove(pos) != null) {
            m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag root) {
        ListTag entries = new ListTag();
        potions.forEach((pos, potion) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Pos", pos);
            entry.m_128365_("Potion", potion.m_6426_());
            entries.add(entry);
        });
        root.m_128365_("Cauldrons", entries);
        return root;
    }
}
