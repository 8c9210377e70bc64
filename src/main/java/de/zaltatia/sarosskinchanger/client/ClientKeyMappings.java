/*
 * Creates the key mapping that ClientEvents polls to open the skin menu, with K as its default key
 * in the misc category, and registers it on the mod event bus when Forge fires the key mapping
 * registration event.
 */
package de.zaltatia.sarosskinchanger.client;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = SarosSkinChanger.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientKeyMappings {
    /**
     * Stays null until onRegisterKeyMappings runs, which is why ClientEvents checks it before each
     * use.
     */
    public static KeyMapping OPEN_SKIN_UI;

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        OPEN_SKIN_UI = new KeyMapping(
                "key.sarosskinchanger.open_menu",
                GLFW.GLFW_KEY_K,
                "key.categories.misc"
        );
        event.register(OPEN_SKIN_UI);
    }
}
