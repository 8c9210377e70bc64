/*
 * Removes a player's stored skin mapping on the server, keyed by the player's UUID.
 */
package de.zaltatia.sarosskinchanger.util;

import net.minecraft.server.level.ServerPlayer;

public class SkinResetUtil {
    public static void resetServerSide(ServerPlayer player) {
        SkinManager.clearPlayerSkin(player.m_20148_());
    }
}
