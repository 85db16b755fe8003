// Stand-in for Minecraft's Level: block states by position, air everywhere else.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final BlockState AIR = new BlockState(new Block(), Map.of());

    private final Map<BlockPos, BlockState> states = new HashMap<>();

    public void setBlock(BlockPos pos, BlockState state) {
        states.put(pos, state);
    }

    /**
     * Every unset position, at any height, gives AIR; the game gives void air outside its build
     * height.
     */
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, AIR);
    }
}
