// Stand-in for net.minecraft.world.level.block.LayeredCauldronBlock: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty f_153514_ = new IntegerProperty("level");

    public LayeredCauldronBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_153514_, 1));
    }
}
