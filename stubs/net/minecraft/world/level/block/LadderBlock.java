// Stand-in for net.minecraft.world.level.block.LadderBlock: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Here every ladder survives where it stands; in Minecraft a ladder needs a sturdy face behind it.
 */
public class LadderBlock extends Block {
    public static final DirectionProperty f_54337_ = new DirectionProperty("facing");
    public static final BooleanProperty f_54338_ = new BooleanProperty("waterlogged");

    public LadderBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_54337_, Direction.NORTH).m_61124_(f_54338_, false));
    }
}
