/*
 * Client-side actions run for packets from the server: one opens the skin menu, the other stores
 * received PNG bytes as a file in the SkinManager skin directory, points the player's skin at that
 * file and clears cached state so the new image is read on the next render.
 */
package de.zaltatia.sarosskinchanger.client;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only handlers for packets received from the server.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientPacketHandlers {

    private ClientPacketHandlers() {}

    public static void openSkinScreen() {
        Minecraft.m_91087_().m_91152_(new SkinChangerScreen());
    }

    public static void applySkin(UUID uuid, byte[] pngBytes) {
        try {
            File dir = SkinManager.getSkinDirectory();
            // The name joins the UUID and the current time in milliseconds, so a later upload for
            // the same player usually gets a new file instead of replacing the earlier one.
            Path out = dir.toPath().resolve(uuid.toString() + "-" + System.currentTimeMillis() + ".png");
            Files.createDirectories(out.getParent());
            Files.write(out, pngBytes);
            // Only the bare file name is stored, not the full path; SkinManager.getSkinFile
            // resolves it again when the texture is loaded.
            SkinManager.setPlayerSkin(uuid, out.getFileName().toString());
            SkinManager.invalidateFormat(uuid);
            // Without this, ClientSkinCache.getOrLoad would keep returning the texture built from
            // the old file, since its cache is keyed by UUID alone.
            ClientSkinCache.invalidate(uuid);
        } catch (IOException e) {
            SarosSkinChanger.LOGGER.error("Failed to store the skin of {}", uuid, e);
        }
    }
}
