/*
 * Keeps one texture per player UUID: getOrLoad reads the named PNG through SkinManager, wraps it
 * in a DynamicTexture registered under a "sarosskinchanger/<uuid>" name and remembers the returned
 * location, while invalidate drops the entry so the next call loads the file again.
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

public class ClientSkinCache {
    /**
     * Keyed by UUID only, so a different file name passed for the same player is ignored until
     * invalidate removes the entry.
     */
    private static final Map<UUID, ResourceLocation> CACHE = new HashMap<>();

    public static ResourceLocation getOrLoad(UUID uuid, String skinFileName) {
        ResourceLocation rl = CACHE.get(uuid);
        if (rl != null) return rl;
        File file = SkinManager.getSkinFile(skinFileName);
        // A null from getSkinFile returns null right away and nothing is cached, so the lookup is
        // repeated on the next call.
        if (file == null) return null;
        try (var in = Files.newInputStream(file.toPath())) {
            NativeImage img = NativeImage.m_85058_(in);
            DynamicTexture tex = new DynamicTexture(img);
            rl = Minecraft.m_91087_().m_91097_().m_118490_("sarosskinchanger/" + uuid, tex);
            CACHE.put(uuid, rl);
            return rl;
        } catch (IOException e) {
            SarosSkinChanger.LOGGER.error("Failed to load skin {} for {}", skinFileName, uuid, e);
            return null;
        }
    }

    public static void invalidate(UUID uuid) {
        CACHE.remove(uuid);
    }
}
