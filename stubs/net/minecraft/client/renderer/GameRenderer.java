// Stand-in for Minecraft's GameRenderer: a type only.
package net.minecraft.client.renderer;

public class GameRenderer {
}
