// Stand-in for Minecraft's LocalPlayer: a position, a look direction, a main-hand item and a look ray.
package net.minecraft.client.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    private final Level level;
    private final Vec3 position;
    public Vec3 look = new Vec3(0, 0, 1);
    public ItemStack mainHand = ItemStack.EMPTY;

    public LocalPlayer(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Vec3 eye() {
        return new Vec3(position.m_7096_(), position.m_7098_() + 1.62, position.m_7094_());
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.m_7096_()), (int) Math.floor(position.m_7098_()), (int) Math.floor(position.m_7094_()));
    }

    /**
     * Marches the ray in 0.05 steps and counts any non-air position as a full-cube hit, ignoring
     * partialTick and includeFluids; the game clips the ray exactly against block shapes.
     */
    public HitResult m_19907_(double distance, float partialTick, boolean includeFluids) {
        Vec3 eye = eye();
        double length = Math.sqrt(look.m_7096_() * look.m_7096_() + look.m_7098_() * look.m_7098_() + look.m_7094_() * look.m_7094_());
        for (double step = 0; step <= distance; step += 0.05) {
            double t = step / length;
            BlockPos pos = new BlockPos((int) Math.floor(eye.m_7096_() + look.m_7096_() * t),
                    (int) Math.floor(eye.m_7098_() + look.m_7098_() * t), (int) Math.floor(eye.m_7094_() + look.m_7094_() * t));
            if (level.m_8055_(pos) != Level.AIR) {
                return new BlockHitResult(pos);
            }
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
