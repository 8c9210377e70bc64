/*
 * When a player logs in, the server sends that player one ApplySkinS2C for each stored skin
 * mapping whose file still exists. The bytes are read from disk for each entry.
 */
package de.zaltatia.sarosskinchanger.setup;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;
import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.network.msg.ApplySkinS2C;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = SarosSkinChanger.MODID)
public class ServerEvents {
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer joining = (ServerPlayer) event.getEntity();
        // send existing mappings to the joining player
        Map<UUID, String> mappings = SkinManager.getAllMappings();
        // A mapping whose file is missing is skipped. A read or send error skips only that entry,
        // and the remaining mappings are still sent.
        mappings.forEach((uuid, fileName) -> {
            try {
                File file = SkinManager.getSkinFile(fileName);
                if (file != null) {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    // Only the joining player receives these packets, including the one for their
                    // own skin if it is mapped.
                    NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> joining), new ApplySkinS2C(uuid, bytes));
                }
            } catch (Exception e) {
                // ignore
            }
        });
    }
}
