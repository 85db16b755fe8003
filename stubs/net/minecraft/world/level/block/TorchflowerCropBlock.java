// Stand-in for Minecraft's TorchflowerCropBlock: a torchflower crop, age 0 to 2.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * m_7419_ stays 7 here, while Minecraft's torchflower crop reports 2.
 */
public class TorchflowerCropBlock extends CropBlock {
    public static final IntegerProperty f_271086_ = new IntegerProperty("age", 0, 2);
}
