// Stand-in for Minecraft's RenderType: names the kind of geometry drawn.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType DEBUG_QUADS = new RenderType();

    public static RenderType m_269166_() {
        return DEBUG_QUADS;
    }
}
