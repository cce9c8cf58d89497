// Stand-in for Minecraft 1.20.1 ModelPart: a posed cube of an entity model.
package net.minecraft.client.model.geom;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final float[] from;
    private final float[] to;

    /**
     * Minecraft's ModelPart holds a list of cubes and child parts, while this stub holds one cube
     * and no children.
     */
    public ModelPart(float x, float y, float z, float minX, float minY, float minZ, float sizeX, float sizeY, float sizeZ) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
        this.from = new float[]{minX / 16F, minY / 16F, minZ / 16F};
        this.to = new float[]{(minX + sizeX) / 16F, (minY + sizeY) / 16F, (minZ + sizeZ) / 16F};
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F)
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }

    public void m_104315_(ModelPart other) {
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        if (!f_104207_)
            return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (int face = 0; face < 6; face++) {
            int axis = face / 2;
            float side = face % 2 == 0 ? from[axis] : to[axis];
            for (int corner = 0; corner < 4; corner++) {
                float[] p = new float[3];
                p[axis] = side;
                p[(axis + 1) % 3] = corner == 1 || corner == 2 ? to[(axis + 1) % 3] : from[(axis + 1) % 3];
                p[(axis + 2) % 3] = corner >= 2 ? to[(axis + 2) % 3] : from[(axis + 2) % 3];
                // Every vertex gets UV 0,0 and opaque white, and each normal points along the
                // positive axis even on the low face; Minecraft uses each cube's texture UVs and
                // outward face normals.
                consumer.m_252986_(pose, p[0], p[1], p[2]).m_6122_(255, 255, 255, 255).m_7421_(0, 0).m_86008_(packedOverlay).m_85969_(packedLight)
                        .m_252939_(normal, axis == 0 ? 1 : 0, axis == 1 ? 1 : 0, axis == 2 ? 1 : 0).m_5752_();
            }
        }
        poseStack.m_85849_();
    }
}
