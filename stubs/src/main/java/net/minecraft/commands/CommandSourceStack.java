// Stand-in for the game's CommandSourceStack: a player or, with none, the server console.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    /**
     * Holds only an optional player; the game's source also carries position, level, permission
     * level and server.
     */
    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Minecraft.m_91087_().messages.add(message.get().getString());
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
