/*
 * Mod entry point. Its constructor registers the Config class with MidnightConfig under the mod
 * ID, so the settings are set up when the mod loads.
 */
package xyz.rensato.cropprogressbar;

import com.mojang.logging.LogUtils;

import eu.midnightdust.lib.config.MidnightConfig;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Main.MODID)
public class Main {
    public static final String MODID = "cropprogressbar";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Main(FMLJavaModLoadingContext context) {
        MidnightConfig.init(MODID, Config.class);
    }
}
