/*
 * Listens for key input on the client-side Forge event bus and, when the OPEN_SKIN_UI mapping from
 * ClientKeyMappings reports a press through m_90859_(), passes a new SkinChangerScreen to
 * m_91152_.
 */
package de.zaltatia.sarosskinchanger.client;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SarosSkinChanger.MODID, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // The null check covers key events that arrive before ClientKeyMappings has created and
        // assigned the mapping.
        if (ClientKeyMappings.OPEN_SKIN_UI != null && ClientKeyMappings.OPEN_SKIN_UI.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new SkinChangerScreen());
        }
    }
}
