// Stand-in for net.minecraft.world.level.block.Blocks: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of().m_60978_(6.0F)));
    public static final Block GRASS = register("grass", new Block(Properties.of().replaceable()));
    /**
     * Plain block here, unlike Minecraft's liquid block, so it carries no fluid and does not flow.
     */
    public static final Block WATER = register("water", new Block(Properties.of().replaceable()));
    public static final Block FIRE = register("fire", new BaseFireBlock(Properties.of().replaceable()));
    public static final Block f_50033_ = register("cobweb", new Block(Properties.of().nonSolid().m_60978_(4.0F)));
    public static final Block f_50058_ = register("glass", new Block(Properties.of().m_60978_(0.3F)));
    public static final Block f_50077_ = register("tnt", new TntBlock(Properties.of()));
    public static final Block f_50155_ = register("ladder", new LadderBlock(Properties.of().nonSolid().m_60978_(0.4F)));
    public static final Block f_50256_ = register("cauldron", new Block(Properties.of().m_60978_(2.0F)));
    public static final Block f_152476_ = register("water_cauldron", new LayeredCauldronBlock(Properties.of().m_60978_(2.0F)));

    private Blocks() {
    }

    private static Block register(String id, Block block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
    }
}
