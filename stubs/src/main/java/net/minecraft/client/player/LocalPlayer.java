// Stand-in for the game's LocalPlayer: its messages go to the game's printed messages.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(UUID uuid) {
        super(uuid);
    }

    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().messages.add(message.getString());
    }
}
