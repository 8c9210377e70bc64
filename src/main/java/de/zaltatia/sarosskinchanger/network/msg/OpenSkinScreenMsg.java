/*
 * A payload-free message that, when handled on the client, opens the skin screen by invoking a
 * static method looked up by class name.
 */
package de.zaltatia.sarosskinchanger.network.msg;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenSkinScreenMsg {
    public static void encode(OpenSkinScreenMsg msg, FriendlyByteBuf buf) {}
    /**
     * Nothing is written, so decoding reads nothing and returns a new instance.
     */
    public static OpenSkinScreenMsg decode(FriendlyByteBuf buf) { return new OpenSkinScreenMsg(); }
    public static void handle(OpenSkinScreenMsg msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work runs later on the main thread, and only on the client side.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // Opens the skin screen on the client through a reflective call
            try {
                Class<?> c = Class.forName("de.zaltatia.sarosskinchanger.client.ClientPacketHandlers");
                // A null target means openSkinScreen must be static and take no arguments.
                c.getMethod("openSkinScreen").invoke(null);
            } catch (Throwable ignored) {}
        }));
        ctx.setPacketHandled(true);
    }
}
