package de.zaltatia.sarosskinchanger.mixin;

import net.minecraft.client.model.PlayerModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlayerModel.class)
public interface PlayerModelAccessor {
    /**
     * The field name must match the target field in PlayerModel exactly, or the accessor fails to
     * apply. The field is final, so the setter needs @Mutable.
     */
    @Accessor("slim")
    @Mutable
    void ssc$setSlim(boolean slim);
}
