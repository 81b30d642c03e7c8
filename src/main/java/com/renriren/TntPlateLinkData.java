/*
 * Level saved data that maps a plate's packed position to a set of packed target positions. Every
 * change to the map calls m_77762_. Empty sets are never kept: toggle, removeTargets and
 * setTargets drop the plate key instead, and load skips empty entries. The data is saved as a
 * "Plates" list of compounds, each with a "Pos" long and a "Targets" long array.
 */
package com.renriren;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

final class TntPlateLinkData extends SavedData {
    private static final String DATA_NAME = "renriren_tnt_plate_links";
    /**
     * Keys and set members are packed BlockPos longs, and a stored set is never empty.
     */
    private final Map<Long, Set<Long>> links = new HashMap<>();

    /**
     * Returns the instance stored under DATA_NAME in the level's data storage, built from load
     * when saved data exists or from the no-argument constructor otherwise.
     */
    static TntPlateLinkData get(ServerLevel level) {
        return level.m_8895_().m_164861_(TntPlateLinkData::load,
                TntPlateLinkData::new, DATA_NAME);
    }

    private static TntPlateLinkData load(CompoundTag root) {
        TntPlateLinkData data = new TntPlateLinkData();
        // 10 is the compound tag type id
        ListTag plates = root.m_128437_("Plates", 10);
        for (int index = 0; index < plates.size(); index++) {
            CompoundTag plate = plates.m_128728_(index);
            Set<Long> targets = new HashSet<>();
            for (long target : plate.m_128467_("Targets")) targets.add(target);
            // Skipping plates with no targets keeps the no-empty-set rule after loading.
            if (!targets.isEmpty()) data.links.put(plate.m_128454_("Pos"), targets);
        }
        return data;
    }

    /**
     * Returns true only when the target was added. Toggling the same pair twice returns true and
     * then false, and when that was the plate's only target, the plate's key is removed as well.
     */
    boolean toggle(long plate, long target) {
        Set<Long> targets = links.computeIfAbsent(plate, ignored -> new HashSet<>());
        boolean added;
        if (targets.remove(target)) {
            added = false;
            if (targets.isEmpty()) links.remove(plate);
        } else {
            targets.add(target);
            added = true;
        }
        m_77762_();
        return added;
    }

    void setTargets(long plate, Set<Long> targets) {
        if (targets.isEmpty()) {
            removePlate(plate);
        } else {
            // Stores a new set, so later changes to the caller's set do not reach the stored
            // links.
            links.put(plate, new HashSet<>(targets));
            m_77762_();
        }
    }

    int count(long plate) {
        return links.getOrDefault(plate, Set.of()).size();
    }

    boolean isLinked(long plate, long target) {
        return links.getOrDefault(plate, Set.of()).contains(target);
    }

    /**
     * Returns a fresh set, so callers can keep or change it without touching the stored links.
     */
    Set<Long> targets(long plate) {
        return new HashSet<>(links.getOrDefault(plate, Set.of()));
    }

    void removePlate(long plate) {
        if (links.remove(plate) != null) m_77762_();
    }

    void removeTargets(long plate, Set<Long> targets) {
        Set<Long> existing = links.get(plate);
        if (existing == null) return;
        // removeAll returns true only if something was removed, so m_77762_ is called only on a
        // real change.
        if (existing.removeAll(targets)) {
            if (existing.isEmpty()) links.remove(plate);
            m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag root) {
        ListTag plates = new ListTag();
        links.forEach((pos, targets) -> {
            CompoundTag plate = new CompoundTag();
            plate.m_128356_("Pos", pos);
            plate.m_128365_("Targets", new LongArrayTag(targets.stream().mapToLong(Long::longValue).toArray()));
            plates.add(plate);
        });
        root.m_128365_("Plates", plates);
        return root;
    }
}
