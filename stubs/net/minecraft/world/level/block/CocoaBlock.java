// Stand-in for Minecraft's CocoaBlock: a cocoa pod, age 0 to 2.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CocoaBlock extends Block {
    public static final IntegerProperty f_51736_ = new IntegerProperty("age", 0, 2);
}
