/*
 * Before each player render, looks up the player's skin file name in SkinManager and, the first
 * time for that UUID, reads the file into a DynamicTexture registered under
 * "sarosskinchanger/<uuid>" and stores its location in a UUID-keyed map of its own. That map is
 * separate from the one in ClientSkinCache, and invalidate here clears only this map.
 */
package de.zaltatia.sarosskinchanger.client;

import com.mojang.blaze3d.platform.NativeImage;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SarosSkinChanger.MODID, value = Dist.CLIENT)
public class ClientSkinHandler {
    private static final Map<UUID, ResourceLocation> CACHE = new HashMap<>();

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();

        UUID uuid = player.m_20148_();
        String skinFileName = SkinManager.getPlayerSkin(uuid);
        // Players with no assigned skin are skipped and nothing is cached for them.
        if (skinFileName == null) return;

        try {
            ResourceLocation rl = CACHE.get(uuid);
            if (rl == null) {
                File file = SkinManager.getSkinFile(skinFileName);
                // A null from getSkinFile leaves rl null without caching, so the lookup runs again
                // on the next render of that player.
                if (file != null) {
                    NativeImage img;
                    // The stream is closed straight after decoding; the decoded image then goes on
                    // to the DynamicTexture.
                    try (var in = Files.newInputStream(file.toPath())) { img = NativeImage.m_85058_(in); }
                    DynamicTexture tex = new DynamicTexture(img);
                    rl = Minecraft.m_91087_().m_91097_().m_118490_("sarosskinchanger/" + uuid, tex);
                    CACHE.put(uuid, rl);
                }
            }
        } catch (IOException e) {
            SarosSkinChanger.LOGGER.error("Failed to load custom skin for {}: {}", uuid, e.getMessage());
        }
    }

    public static void invalidate(UUID uuid) {
        CACHE.remove(uuid);
    }
}
