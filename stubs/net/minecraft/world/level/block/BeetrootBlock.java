// Stand-in for Minecraft's BeetrootBlock: beetroots, age 0 to 3.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * m_7419_ stays 7 here, while Minecraft's beetroot reports 3.
 */
public class BeetrootBlock extends CropBlock {
    public static final IntegerProperty f_49657_ = new IntegerProperty("age", 0, 3);
}
