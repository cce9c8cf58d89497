// Stand-in for Minecraft 1.20.1 MultiBufferSource: vertex consumers by render type; BufferSource counts the vertices of a frame.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        public final Map<String, Integer> vertices = new TreeMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            String key = renderType.toString();
            vertices.putIfAbsent(key, 0);
            return new VertexConsumer() {
                public VertexConsumer m_5483_(double x, double y, double z) {
                    return this;
                }

                public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
                    return this;
                }

                public VertexConsumer m_7421_(float u, float v) {
                    return this;
                }

                public VertexConsumer m_7122_(int u, int v) {
                    return this;
                }

                public VertexConsumer m_7120_(int u, int v) {
                    return this;
                }

                public VertexConsumer m_5601_(float x, float y, float z) {
                    return this;
                }

                // Each finished vertex only bumps the count for its render type's string;
                // Minecraft's BufferSource writes the vertex data into buffers.
                public void m_5752_() {
                    vertices.merge(key, 1, Integer::sum);
                }
            };
        }
    }
}
