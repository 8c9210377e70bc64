/*
 * Hooks the start of two AbstractClientPlayer lookups to substitute this mod's skin for players
 * that have a mapping in SkinManager. The texture lookup returns the location from
 * ClientSkinCache. The model-name lookup returns "slim" or "default" from the stored format. Both
 * key on the player's UUID and leave normal behaviour untouched when no skin is mapped.
 */
package de.zaltatia.sarosskinchanger.mixin;

import de.zaltatia.sarosskinchanger.client.ClientSkinCache;
import de.zaltatia.sarosskinchanger.util.SkinFormat;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class AbstractClientPlayerMixin {

    @Inject(method = "getSkinTextureLocation", at = @At("HEAD"), cancellable = true)
    private void ssc$overrideSkin(CallbackInfoReturnable<ResourceLocation> cir) {
        UUID id = ((AbstractClientPlayer)(Object)this).m_20148_();
        String skin = SkinManager.getPlayerSkin(id);
        if (skin != null) {
            ResourceLocation rl = ClientSkinCache.getOrLoad(id, skin);
            // A null location, such as a failed load, lets the normal skin lookup continue.
            if (rl != null) {
                cir.setReturnValue(rl);
            }
        }
    }

    @Inject(method = "getModelName", at = @At("HEAD"), cancellable = true)
    private void ssc$modelName(CallbackInfoReturnable<String> cir) {
        UUID id = ((AbstractClientPlayer)(Object)this).m_20148_();
        String mapped = SkinManager.getPlayerSkin(id);
        if (mapped != null) {
            SkinFormat fmt = SkinManager.getFormat(id);
            // Any format other than SLIM_64x64, including null, yields "default" as long as a skin
            // name is mapped.
            if (fmt == SkinFormat.SLIM_64x64) {
                cir.setReturnValue("slim");
            } else {
                cir.setReturnValue("default");
            }
        }
    }
}
