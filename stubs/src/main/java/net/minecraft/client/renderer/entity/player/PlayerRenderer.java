// Stand-in for the game's PlayerRenderer: posts RenderPlayerEvent.Pre, then runs each layer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer() {
        super(new PlayerModel<>());
    }

    /**
     * Unlike the game, no Post event follows, Pre cannot cancel drawing, and only the layers draw,
     * never the model itself.
     */
    public void render(AbstractClientPlayer player, MultiBufferSource buffers) {
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player));
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers) {
            layer.m_6494_(new PoseStack(), buffers, 0xF000F0, player, 0, 0, 1, 0, 0, 0);
        }
    }
}
