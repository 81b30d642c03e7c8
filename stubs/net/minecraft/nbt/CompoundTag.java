// Stand-in for net.minecraft.nbt.CompoundTag: a plain stand-in, not the real one.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class CompoundTag implements Tag {
    /**
     * Keeps insertion order, so copies and written bytes follow it; the real compound uses a plain
     * HashMap with no fixed order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }

    @Override
    public byte getId() {
        return 10;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public Tag m_128365_(String key, Tag value) {
        // A null value throws NullPointerException here; the real compound throws
        // IllegalArgumentException.
        return tags.put(key, Objects.requireNonNull(value, key));
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number tag (ids 1 to 6). */
    public boolean m_128425_(String key, int tagType) {
        Tag tag = tags.get(key);
        if (tag == null) return false;
        int id = tag.getId();
        return id == tagType || tagType == 99 && id >= 1 && id <= 6;
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    public int m_128451_(String key) {
        // Float and double tags truncate toward zero here, so -1.5 gives -1; the real tags floor
        // it to -2.
        return number(key).intValue();
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new LongTag(value));
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public void putFloat(String key, float value) {
        tags.put(key, new FloatTag(value));
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public void putDouble(String key, double value) {
        tags.put(key, new DoubleTag(value));
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(Objects.requireNonNull(value, key)));
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.value() : "";
    }

    public void m_128388_(String key, long[] value) {
        tags.put(key, new LongArrayTag(value));
    }

    public long[] m_128467_(String key) {
        return tags.get(key) instanceof LongArrayTag tag ? tag.values() : new long[0];
    }

    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag tag && tag.values().length == 4;
    }

    public UUID m_128342_(String key) {
        if (!m_128403_(key)) throw new IllegalArgumentException("No UUID stored under " + key);
        int[] v = ((IntArrayTag) tags.get(key)).values();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    /** The stored compound itself, or a new empty one (not stored) if the key holds none. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The stored list if it holds elements of that type (or none), else a new empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((key, value) -> {
            if (value instanceof CompoundTag nested && tags.get(key) instanceof CompoundTag mine) {
                mine.m_128391_(nested);
            } else {
                tags.put(key, value.m_6426_());
            }
        });
        return this;
    }

    private Number number(String key) {
        Tag tag = tags.get(key);
        if (tag instanceof ByteTag t) return t.value();
        if (tag instanceof IntTag t) return t.value();
        if (tag instanceof LongTag t) return t.value();
        if (tag instanceof FloatTag t) return t.value();
        if (tag instanceof DoubleTag t) return t.value();
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Gives the map's key=value form; the real compound prints SNBT text.
        return tags.toString();
    }
}
