/*
 * Keeps a copy of Config's four numeric bar settings for the renderer's getters. The first getter
 * call copies them once under double-checked locking. Later edits to Config are seen only after
 * refresh() copies them again.
 */
package xyz.rensato.cropprogressbar;

public final class ConfigCache {
    private ConfigCache() {}

    /**
     * Volatile, so a thread that sees true also sees the field values written before it.
     */
    private static volatile boolean inited = false;

    private static int renderDistance;
    private static float barWidth;
    private static float barHeight;
    private static float barYOffset;

    public static void ensureInit() {
        if (!inited) {
            synchronized (ConfigCache.class) {
                if (!inited) {
                    readFromConfig();
                    inited = true;
                }
            }
        }
    }

    private static void readFromConfig() {
        renderDistance = Config.renderDistance;
        barWidth = Config.barWidth;
        barHeight = Config.barHeight;
        barYOffset = Config.barYOffset;
    }

    public static void refresh() {
        synchronized (ConfigCache.class) {
            readFromConfig();
            inited = true;
        }
    }

    public static int getRenderDistance() {
        ensureInit();
        return renderDistance;
    }

    public static float getBarWidth() {
        ensureInit();
        return barWidth;
    }

    public static float getBarHeight() {
        ensureInit();
        return barHeight;
    }

    public static float getBarYOffset() {
        ensureInit();
        return barYOffset;
    }
}
