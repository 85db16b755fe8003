// Stand-in for Minecraft's MultiBufferSource: BufferSource records drawn quads instead of sending them to a GPU.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource, VertexConsumer {
        /** A vertex as drawn: its position after the matrix, and its colour. */
        public record Vertex(float x, float y, float z, float r, float g, float b, float a) {}

        /** Each ended batch: its quads, each four vertices. */
        public final List<List<List<Vertex>>> batches = new ArrayList<>();
        private final List<Vertex> pending = new ArrayList<>();
        private Vector3f position;
        private float[] colour;

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            // Every render type shares this one recorder, while Minecraft keeps a buffer per type.
            return this;
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            position = matrix.transformPosition(x, y, z, new Vector3f());
            return this;
        }

        @Override
        public VertexConsumer m_85950_(float r, float g, float b, float a) {
            colour = new float[] {r, g, b, a};
            return this;
        }

        @Override
        public void m_5752_() {
            pending.add(new Vertex(position.x, position.y, position.z, colour[0], colour[1], colour[2], colour[3]));
        }

        public void m_109911_() {
            List<List<Vertex>> quads = new ArrayList<>();
            for (int i = 0; i + 4 <= pending.size(); i += 4) {
                quads.add(List.copyOf(pending.subList(i, i + 4)));
            }
            pending.clear();
            batches.add(quads);
        }
    }
}
