/*
 * Declares the mod's user-editable settings as static fields registered with MidnightConfig, split
 * into a general category for bar size, position and scan distance, and a visual category for when
 * bars appear.
 */
package xyz.rensato.cropprogressbar;

import com.google.common.collect.Lists;

import eu.midnightdust.lib.config.MidnightConfig;

import java.util.List;

public class Config extends MidnightConfig {
    public static final String GENERAL = "general";
    public static final String VISUAL = "visual";

    /**
     * Half-size of the cube that ProgressBar scans around the player. The default of 16 gives 33
     * blocks per side, which is 35,937 positions per call.
     */
    @Entry(category = GENERAL, name = "Render distance of bar in blocks")
    public static int renderDistance = 16;

    @Entry(category = GENERAL, name = "Bar width")
    public static float barWidth = 25f;

    @Entry(category = GENERAL, name = "Bar height")
    public static float barHeight = 5.5f;

    @Entry(category = GENERAL, name = "Y offset of the bar")
    public static float barYOffset = 1f;

    /**
     * ProgressBar reads this field directly rather than through ConfigCache, so a change takes
     * effect without a refresh.
     */
    @Entry(category = VISUAL, name = "Show when plant is fully grown")
    public static boolean showWhenGrown = true;

    @Entry(category = VISUAL, name = "Show only when holding item from the list")
    public static boolean showWhenHolding = true;

    @Entry(category = VISUAL, name = "List of item IDs")
    public static List<String> itemIds = Lists.newArrayList(
            "netherite_hoe",
            "diamond_hoe",
            "iron_hoe",
            "stone_hoe",
            "wooden_hoe"
    );

    @Entry(category = VISUAL, name = "Show the bar only of the plant that player is looking at")
    public static boolean showWhenLooking = false;
}
