/*
 * Sets up the single network channel for skin messages and registers the three message types the
 * mod sends, with their encoders, decoders and handlers. Both sides check the protocol string and
 * accept a peer only when its version equals their own. Each message gets an id in the order it is
 * registered. `sendTo` sends a message to one player.
 */
package de.zaltatia.sarosskinchanger.network;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;
import de.zaltatia.sarosskinchanger.network.msg.ApplySkinS2C;
import de.zaltatia.sarosskinchanger.network.msg.OpenSkinScreenMsg;
import de.zaltatia.sarosskinchanger.network.msg.UploadSkinC2S;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * Changing this value makes clients and servers that still use the old value refuse each
     * other's connection.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(
            new ResourceLocation(SarosSkinChanger.MODID, "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(PROTOCOL::equals)
            .serverAcceptedVersions(PROTOCOL::equals)
            .simpleChannel();

    public static void register() {
        // The ids come from the order of registration: 0 for OpenSkinScreenMsg, 1 for
        // UploadSkinC2S and 2 for ApplySkinS2C. Reordering these calls changes the id each message
        // is sent under on both sides.
        int idx = 0;
        CHANNEL.messageBuilder(OpenSkinScreenMsg.class, idx++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(OpenSkinScreenMsg::encode)
                .decoder(OpenSkinScreenMsg::decode)
                .consumerMainThread(OpenSkinScreenMsg::handle)
                .add();

        CHANNEL.messageBuilder(UploadSkinC2S.class, idx++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UploadSkinC2S::encode)
                .decoder(UploadSkinC2S::decode)
                .consumerMainThread(UploadSkinC2S::handle)
                .add();

        CHANNEL.messageBuilder(ApplySkinS2C.class, idx++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ApplySkinS2C::encode)
                .decoder(ApplySkinS2C::decode)
                .consumerMainThread(ApplySkinS2C::handle)
                .add();
    }

    /**
     * Only the given player receives the message, unlike the broadcast in UploadSkinC2S.
     */
    public static void sendTo(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
