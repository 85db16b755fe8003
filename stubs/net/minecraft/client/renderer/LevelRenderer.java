// Stand-in for Minecraft's LevelRenderer: a type only.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
