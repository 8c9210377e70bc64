/*
 * A render layer added to player renderers that, for a player with a skin file assigned in
 * SkinManager, gets a texture from ClientSkinCache and draws the model from m_117386_() again with
 * it on top of the normal rendering. It runs on every rendered frame, and the cache keeps repeated
 * calls from rereading the file.
 */
package de.zaltatia.sarosskinchanger.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.util.UUID;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class CustomSkinLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    public CustomSkinLayer(PlayerRenderer renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                      AbstractClientPlayer player,
                      float limbSwing, float limbSwingAmount,
                      float partialTicks, float ageInTicks,
                      float netHeadYaw, float headPitch) {
        UUID uuid = player.m_20148_();
        String skinFileName = SkinManager.getPlayerSkin(uuid);

        // No assigned skin, or a failed load signalled by null on the next check, ends the layer
        // early, so the player shows only the normal skin.
        if (skinFileName == null) return;

        ResourceLocation rl = ClientSkinCache.getOrLoad(uuid, skinFileName);
        if (rl == null) return;

        // Render the custom skin texture over the player model
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110473_(rl));
        // The model drawn here is the renderer's own, already posed for this frame, so the custom
        // texture lines up with the body drawn beneath it.
        this.m_117386_().m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
