// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (Minecraft 1.20.1): receives vertices; the defaults transform by the pose matrices.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_7122_(int u, int v);

    VertexConsumer m_7120_(int u, int v);

    VertexConsumer m_5601_(float x, float y, float z);

    void m_5752_();

    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
        return m_5483_(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        Vector3f v = matrix.transform(new Vector3f(x, y, z));
        return m_5601_(v.x(), v.y(), v.z());
    }

    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default VertexConsumer m_86008_(int packedOverlay) {
        return m_7122_(packedOverlay & 65535, packedOverlay >> 16 & 65535);
    }

    default VertexConsumer m_85969_(int packedLight) {
        return m_7120_(packedLight & 65535, packedLight >> 16 & 65535);
    }

    default void m_85987_(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, int packedLight, int packedOverlay) {
        float[] p = quad.getPositions();
        Direction face = quad.m_111306_();
        Vector3f normal = pose.m_252943_().transform(new Vector3f(face.m_122429_(), face.m_122430_(), face.m_122431_()));
        for (int i = 0; i + 2 < p.length; i += 3) {
            // Every vertex gets texture coordinates 0,0, while Minecraft's putBulkData reads each
            // vertex's UV, like its position, from the quad's packed vertex data.
            m_252986_(pose.m_252922_(), p[i], p[i + 1], p[i + 2]).m_85950_(red, green, blue, 1.0F).m_7421_(0.0F, 0.0F)
                    .m_86008_(packedOverlay).m_85969_(packedLight).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
        }
    }
}
