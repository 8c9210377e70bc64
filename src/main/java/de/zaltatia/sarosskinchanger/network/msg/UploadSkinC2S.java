/*
 * Client-to-server upload of a skin PNG. The server writes the bytes into the skin directory under
 * the sender's UUID, records that file as the sender's skin, and then sends the same bytes to
 * every connected client. If storing fails, nothing is broadcast.
 */
package de.zaltatia.sarosskinchanger.network.msg;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;
import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class UploadSkinC2S {
    public byte[] pngBytes;

    public UploadSkinC2S(byte[] pngBytes) {
        this.pngBytes = pngBytes;
    }

    /**
     * The payload is a length prefix followed by the raw bytes, and decode reads them back in that
     * order.
     */
    public static void encode(UploadSkinC2S msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.pngBytes.length);
        buf.m_130087_(msg.pngBytes);
    }

    public static UploadSkinC2S decode(FriendlyByteBuf buf) {
        int len = buf.m_130242_();
        byte[] data = buf.m_130101_(len);
        return new UploadSkinC2S(data);
    }

    public static void handle(UploadSkinC2S msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // server-side handler: save uploaded bytes to server, register them for the uploader, broadcast to all clients
            ServerPlayer sender = ctx.getSender();
            // A message with no player sender is ignored, and nothing is written.
            if (sender == null) return;
            // The name depends only on the uploader's UUID, so each new upload from the same
            // player replaces their earlier file.
            String fileName = sender.m_20148_().toString() + "-uploaded.png";
            try {
                File dir = SkinManager.getSkinDirectory();
                Path out = dir.toPath().resolve(fileName);
                // With no open options given, this creates the file or truncates an existing one
                // before writing.
                Files.write(out, msg.pngBytes);
                // register mapping so it's persisted
                SkinManager.setPlayerSkin(sender.m_20148_(), out.getFileName().toString());
            } catch (Exception ex) {
                // A skin the server could not store is not broadcast.
                SarosSkinChanger.LOGGER.error("Failed to store the skin uploaded by {}", sender.m_20148_(), ex);
                // The return stops the broadcast below.
                return;
            }
            // Broadcast ApplySkinS2C to all clients
            ApplySkinS2C broadcast = new ApplySkinS2C(sender.m_20148_(), msg.pngBytes);
            // The uploader gets this packet too, since ALL covers every connected client.
            NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), broadcast);
        });
        ctx.setPacketHandled(true);
    }
}
