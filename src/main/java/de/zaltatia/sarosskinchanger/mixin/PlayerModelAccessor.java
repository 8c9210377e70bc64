package de.zaltatia.sarosskinchanger.mixin;

import net.minecraft.client.model.PlayerModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlayerModel.class)
public interface PlayerModelAccessor {
    /**
     * The field name must match the target field in PlayerModel exactly, or the accessor fails to
     * apply.
     */
    @Accessor("slim")
    void ssc$setSlim(boolean slim);
}
