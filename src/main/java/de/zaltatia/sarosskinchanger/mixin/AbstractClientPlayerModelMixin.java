package de.zaltatia.sarosskinchanger.mixin;

import de.zaltatia.sarosskinchanger.util.SkinFormat;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerModel.class)
public class AbstractClientPlayerModelMixin {
    // Set the model's slim flag at the start of setupAnim according to the player's skin format.
    // PlayerModel's entity type is erased to LivingEntity, so the target takes a LivingEntity.
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("HEAD"))
    private void ssc$applySlimness(LivingEntity player, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Runs before the animation setup on every call. Formats other than the three listed,
        // including null, leave the slim flag as it was from the previous call.
        SkinFormat fmt = SkinManager.getFormat(player.m_20148_());
        if (fmt == SkinFormat.SLIM_64x64) {
            ((PlayerModelAccessor)(Object)this).ssc$setSlim(true);
        } else if (fmt == SkinFormat.CLASSIC_64x64 || fmt == SkinFormat.CLASSIC_64x32) {
            ((PlayerModelAccessor)(Object)this).ssc$setSlim(false);
        }
    }
}
