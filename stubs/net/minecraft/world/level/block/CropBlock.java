// Stand-in for Minecraft's CropBlock: wheat and the like, age 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty f_52244_ = new IntegerProperty("age", 0, 7);

    public int m_7419_() {
        return 7;
    }
}
