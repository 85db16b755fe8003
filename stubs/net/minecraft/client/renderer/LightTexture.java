// Stand-in for Minecraft's LightTexture: a type only.
package net.minecraft.client.renderer;

public class LightTexture {
}
