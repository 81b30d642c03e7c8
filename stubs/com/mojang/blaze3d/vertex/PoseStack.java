// Stand-in for com.mojang.blaze3d.vertex.PoseStack: a plain stand-in, not the real one.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Matrix4f());
    }

    public void m_85836_() {
        this.poses.push(new Matrix4f(this.poses.peek()));
    }

    public void m_85849_() {
        // Throws on popping the last pose, where the real popPose removes it without a check.
        if (this.poses.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        this.poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        this.poses.peek().translate(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        this.poses.peek().rotate(rotation);
    }

    /** Host getter: a copy of the current transform. */
    public Matrix4f matrix() {
        return new Matrix4f(this.poses.peek());
    }
}
