// Stand-in for net.minecraft.network.FriendlyByteBuf: a plain stand-in, not the real one.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongArrayTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A growable byte array with a read index; reading past the written bytes throws. */
public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writeIndex;
    private int readIndex;

    public FriendlyByteBuf() {
    }

    private void writeByte(int value) {
        if (writeIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writeIndex++] = (byte) value;
    }

    private byte readByte() {
        if (readIndex >= writeIndex) throw new IndexOutOfBoundsException("Read past the end of the buffer at " + readIndex);
        return bytes[readIndex++];
    }

    private void writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) writeByte((int) (value >>> shift));
    }

    private long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) value = value << 8 | readByte() & 0xFF;
        return value;
    }

    private void writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
    }

    private int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = value << 8 | readByte() & 0xFF;
        return value;
    }

    private void writeUtf(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(utf.length);
        for (byte b : utf) writeByte(b);
    }

    private String readUtf() {
        int length = m_130242_();
        // Only the bytes left bound the length here; the real buffer also caps strings at 32767
        // characters and throws DecoderException.
        if (length < 0 || length > writeIndex - readIndex) throw new IndexOutOfBoundsException("Bad string length " + length);
        String text = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        return text;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        writeByte(value ? 1 : 0);
        return this;
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** 7 bits per byte, low bits first, high bit set on every byte but the last. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = readByte();
            value |= (b & 0x7F) << 7 * i;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        writeUtf(id.toString());
        return this;
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(readUtf());
    }

    /** Presence flag, item id, count, then the stack tag (flag + tag). */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) {
            writeBoolean(false);
            return this;
        }
        writeBoolean(true);
        // The item goes as its id text and the count as a VarInt; the real buffer writes a numeric
        // registry id and a single count byte.
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        m_130130_(stack.m_41613_());
        writeNbt(stack.m_41783_());
        return this;
    }

    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ResourceLocation id = m_130281_();
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new IllegalStateException("Unknown item " + id);
        ItemStack stack = new ItemStack(item, m_130242_());
        stack.m_41751_(readNbt());
        return stack;
    }

    /** Presence flag, then the compound as type byte + payload, nested tags alike. */
    public FriendlyByteBuf writeNbt(CompoundTag tag) {
        // A null compound is a false flag here, where the real buffer writes one 0 byte and
        // otherwise the tag in NbtIo's format.
        writeBoolean(tag != null);
        if (tag != null) writeTag(tag);
        return this;
    }

    public CompoundTag readNbt() {
        // No size limit here; the real reader caps the tag at 2097152 accounted bytes.
        return readBoolean() ? (CompoundTag) readTag() : null;
    }

    /**
     * Lengths are VarInts and each list element repeats its type byte; real NBT uses fixed-width
     * lengths, one element type per list and modified UTF-8 strings.
     */
    private void writeTag(Tag tag) {
        writeByte(tag.getId());
        if (tag instanceof ByteTag t) writeByte(t.value());
        else if (tag instanceof IntTag t) writeInt(t.value());
        else if (tag instanceof LongTag t) writeLong(t.value());
        else if (tag instanceof FloatTag t) writeInt(Float.floatToIntBits(t.value()));
        else if (tag instanceof DoubleTag t) writeLong(Double.doubleToLongBits(t.value()));
        else if (tag instanceof StringTag t) writeUtf(t.value());
        else if (tag instanceof IntArrayTag t) {
            m_130130_(t.values().length);
            for (int v : t.values()) writeInt(v);
        } else if (tag instanceof LongArrayTag t) {
            m_130130_(t.values().length);
            for (long v : t.values()) writeLong(v);
        } else if (tag instanceof ListTag t) {
            m_130130_(t.size());
            for (Tag element : t) writeTag(element);
        } else if (tag instanceof CompoundTag t) {
            m_130130_(t.getAllKeys().size());
            for (String key : t.getAllKeys()) {
                writeUtf(key);
                writeTag(t.m_128423_(key));
            }
        } else {
            throw new IllegalArgumentException("Unknown tag type " + tag.getId());
        }
    }

    private Tag readTag() {
        int id = readByte();
        switch (id) {
            case 1: return new ByteTag(readByte());
            case 3: return new IntTag(readInt());
            case 4: return new LongTag(readLong());
            case 5: return new FloatTag(Float.intBitsToFloat(readInt()));
            case 6: return new DoubleTag(Double.longBitsToDouble(readLong()));
            case 8: return new StringTag(readUtf());
            case 11: {
                int[] values = new int[m_130242_()];
                for (int i = 0; i < values.length; i++) values[i] = readInt();
                return new IntArrayTag(values);
            }
            case 12: {
                long[] values = new long[m_130242_()];
                for (int i = 0; i < values.length; i++) values[i] = readLong();
                return new LongArrayTag(values);
            }
            case 9: {
                ListTag list = new ListTag();
                for (int i = m_130242_(); i > 0; i--) list.add(readTag());
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (int i = m_130242_(); i > 0; i--) {
                    String key = readUtf();
                    compound.m_128365_(key, readTag());
                }
                return compound;
            }
            default:
                throw new IllegalStateException("Unknown tag type " + id);
        }
    }
}
