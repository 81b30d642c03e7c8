// Stand-in for net.minecraft.world.level.block.Block: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState = new BlockState(this, new LinkedHashMap<>());
    private boolean stateDefined;

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    /** Sets the default state; its properties make up the block's state definition. */
    protected final void m_49959_(BlockState state) {
        defaultState = state;
        stateDefined = true;
    }

    public boolean hasDefaultState() { return stateDefined; }

    public BlockState m_49966_() { return defaultState; }

    public MutableComponent m_49954_() { return Component.m_237115_(getDescriptionId()); }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public Item m_5456_() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof net.minecraft.world.item.BlockItem blockItem && blockItem.m_40614_() == this) return item;
        }
        return net.minecraft.world.item.Items.AIR;
    }

    public void m_7592_(Level level, BlockPos pos, Explosion explosion) {
    }

    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
    }

    /**
     * Always false, and the next always 0, unlike Forge, where both follow the fire block's burn
     * odds for the state.
     */
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return false; }

    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return properties.explosionResistance;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + id + "}";
    }
}
