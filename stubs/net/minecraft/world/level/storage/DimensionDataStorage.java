// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage: a plain stand-in, not the real one.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Keeps each saved-data file as a tag in memory: save writes the dirty ones, unload forgets the loaded objects. */
public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    private final Map<String, CompoundTag> files = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData data = loaded.get(name);
        if (data == null) {
            CompoundTag file = files.get(name);
            data = file != null ? load.apply(file.m_128469_("data")) : create.get();
            loaded.put(name, data);
        }
        return (T) data;
    }

    public void save() {
        loaded.forEach((name, data) -> {
            if (data.isDirty()) {
                CompoundTag file = new CompoundTag();
                file.m_128365_("data", data.m_7176_(new CompoundTag()));
                files.put(name, file);
                data.setDirty(false);
            }
        });
    }

    /** A save followed by a fresh load, as when the level is closed and opened again. */
    public void saveAndReload() {
        save();
        loaded.clear();
    }
}
