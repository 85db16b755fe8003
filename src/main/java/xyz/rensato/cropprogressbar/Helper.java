package xyz.rensato.cropprogressbar;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * The ray ignores fluids, so water or lava in the way is not reported as the hit.
 */
public class Helper {

    /**
     * The block the player's look ray meets within the distance, or null when it meets none.
     */
    public static BlockPos getBlockLookingAt(LocalPlayer player, int distance) {
        HitResult hit = player.m_19907_(distance, 0.0F, false);
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            return ((BlockHitResult)hit).m_82425_();
        }
        return null;
    }

    /**
     * True when some entry matches the value ignoring case, so "Diamond_Hoe" matches
     * "diamond_hoe". An empty list gives false.
     */
    public static boolean containsIgnoreCase(List<String> list, String value) {
        for (String entry : list) {
            if (entry.equalsIgnoreCase(value)) return true;
        }
        return false;
    }
}
