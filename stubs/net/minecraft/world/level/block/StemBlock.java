// Stand-in for Minecraft's StemBlock: a melon or pumpkin stem, age 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class StemBlock extends Block {
    public static final IntegerProperty f_57013_ = new IntegerProperty("age", 0, 7);
}
