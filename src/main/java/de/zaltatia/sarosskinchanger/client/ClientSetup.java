/*
 * On the mod event bus, attaches a CustomSkinLayer to the player renderers for both the "default"
 * and "slim" skin models when entity render layers are added, so players drawn with either model
 * get the custom texture rendered over them.
 */
package de.zaltatia.sarosskinchanger.client;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SarosSkinChanger.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        // Add our custom skin layer to both default and slim renderers
        LivingEntityRenderer<? extends Player, ? extends EntityModel<? extends Player>> defaultRenderer = event.getSkin("default");
        // getSkin returns a wider renderer type; the pattern match narrows it to the
        // PlayerRenderer that the CustomSkinLayer constructor needs and skips a renderer that is
        // missing or of another type.
        if (defaultRenderer instanceof PlayerRenderer pr) {
            pr.m_115326_(new CustomSkinLayer(pr));
        }
        LivingEntityRenderer<? extends Player, ? extends EntityModel<? extends Player>> slimRenderer = event.getSkin("slim");
        if (slimRenderer instanceof PlayerRenderer pr) {
            pr.m_115326_(new CustomSkinLayer(pr));
        }
    }
}
