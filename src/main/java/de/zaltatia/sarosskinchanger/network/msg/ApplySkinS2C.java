/*
 * Server-to-client message that tells a client which player UUID should wear the skin in the
 * attached PNG bytes. It is sent after an upload and when a player logs in. On the client it
 * passes both values to a client-only handler.
 */
package de.zaltatia.sarosskinchanger.network.msg;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ApplySkinS2C {
    public UUID uuid;
    public byte[] pngBytes;

    public ApplySkinS2C(UUID uuid, byte[] pngBytes) {
        this.uuid = uuid;
        this.pngBytes = pngBytes;
    }

    /**
     * The length goes before the bytes so that decode can read exactly that many. Decode must read
     * the fields in this same order: UUID, length, bytes.
     */
    public static void encode(ApplySkinS2C msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.uuid);
        buf.m_130130_(msg.pngBytes.length);
        buf.m_130087_(msg.pngBytes);
    }

    public static ApplySkinS2C decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        int len = buf.m_130242_();
        byte[] data = buf.m_130101_(len);
        return new ApplySkinS2C(id, data);
    }

    /**
     * The work runs on the main thread. The client handler class is looked up by name through
     * reflection, so this class does not link to it directly. Any failure, including a missing
     * class or method, is logged with the UUID and the packet is dropped.
     */
    public static void handle(ApplySkinS2C msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // Only run on client distribution to avoid loading client classes on dedicated server
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                try {
                    Class<?> c = Class.forName("de.zaltatia.sarosskinchanger.client.ClientPacketHandlers");
                    c.getMethod("applySkin", UUID.class, byte[].class).invoke(null, msg.uuid, msg.pngBytes);
                } catch (Throwable t) {
                    SarosSkinChanger.LOGGER.error("Failed to apply the skin of {}", msg.uuid, t);
                }
            });
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
