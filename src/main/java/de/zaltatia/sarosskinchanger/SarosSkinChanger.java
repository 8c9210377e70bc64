/*
 * Entry point of the mod, constructed by Forge because of the @Mod annotation with MODID; its
 * constructor registers the mod's networking through NetworkHandler.register() and then logs that
 * loading has finished.
 */
package de.zaltatia.sarosskinchanger;

import de.zaltatia.sarosskinchanger.network.NetworkHandler;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SarosSkinChanger.MODID)
public class SarosSkinChanger {
    public static final String MODID = "sarosskinchanger";
    public static final Logger LOGGER = LogManager.getLogger();

    public SarosSkinChanger() {
        FMLJavaModLoadingContext.get().getModEventBus();

        // Register networking
        NetworkHandler.register();

        LOGGER.info("SarosSkinChanger loaded");
    }
}
