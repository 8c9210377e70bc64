/*
 * Registers the `/skin` command tree when the server's command dispatcher is built. The bare
 * command sends an open-screen message to the player who ran it. `reset` removes that player's
 * stored skin mapping on the server and sends no packet to any client. `reload` only replies with
 * a translatable message. Each handler replies to its caller with feedback and returns 1.
 */
package de.zaltatia.sarosskinchanger.setup;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.zaltatia.sarosskinchanger.SarosSkinChanger;
import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.network.msg.OpenSkinScreenMsg;
import de.zaltatia.sarosskinchanger.util.SkinResetUtil;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ModEvents - Handles game event subscriptions
 * 
 * Registers commands:
 * - /skin (opens skin selection screen)
 * - /skin reset (clears the player's skin mapping)
 * - /skin reload (reports that a reload is pending)
 */
@Mod.EventBusSubscriber(modid = SarosSkinChanger.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The root literal runs openSkinGui itself. `reset` and `reload` hang below it as
        // subcommands, so `/skin reset` does not also open the screen.
        dispatcher.register(
                Commands.m_82127_("skin")
                        .executes(ModEvents::openSkinGui)
                        .then(Commands.m_82127_("reset")
                                .executes(ModEvents::resetSkin))
                        .then(Commands.m_82127_("reload")
                                .executes(ctx -> {
                                    // No reload work happens here. The reply is only the
                                    // translation key's text.
                                    ctx.getSource().m_288197_(() -> Component.m_237115_("commands.sarosskinchanger.reload.pending"), false);
                                    // Brigadier treats a positive return value as success.
                                    return 1;
                                }))
        );
    }

    private static int openSkinGui(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // The command needs a player source. The declared CommandSyntaxException lets Brigadier
        // report the failure to the caller when no player is available.
        ServerPlayer player = ctx.getSource().m_81375_();
        // The packet is sent before the feedback message, and the feedback does not wait for the
        // client to open anything.
        NetworkHandler.sendTo(player, new OpenSkinScreenMsg());
        ctx.getSource().m_288197_(() -> Component.m_237115_("commands.sarosskinchanger.open_gui"), false);
        return 1;
    }

    private static int resetSkin(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        // This removes the UUID's entry and rewrites the mappings file.
        SkinResetUtil.resetServerSide(player);
        ctx.getSource().m_288197_(() -> Component.m_237115_("commands.sarosskinchanger.reset.success"), false);
        return 1;
    }
}
