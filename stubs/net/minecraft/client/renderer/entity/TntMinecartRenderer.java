// Stand-in for net.minecraft.client.renderer.entity.TntMinecartRenderer: a plain stand-in, not the real one.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;

public class TntMinecartRenderer {
    /** Host: every block drawn, with the pose it was drawn at, in order. */
    public static final List<Drawn> DRAWN = Collections.synchronizedList(new ArrayList<>());

    public static void m_234661_(BlockRenderDispatcher dispatcher, BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, boolean white) {
        DRAWN.add(new Drawn(state, poseStack.matrix(), packedLight, white));
    }

    public record Drawn(BlockState state, Matrix4f pose, int packedLight, boolean white) {
    }
}
