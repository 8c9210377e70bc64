// Stand-in for the game's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;

public abstract class RenderLayer<T, M> {
    private final LivingEntityRenderer<T, M> renderer;

    /**
     * Takes a LivingEntityRenderer, whereas the game's layers take any RenderLayerParent.
     */
    public RenderLayer(LivingEntityRenderer<T, M> renderer) {
        this.renderer = renderer;
    }

    public M m_117386_() {
        return renderer.getModel();
    }

    public abstract void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
}
