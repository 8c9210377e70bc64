// Stand-in for the game client, with its integrated server as in single player.
package net.minecraft.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The game directory is the working folder. */
    public final File f_91069_ = new File("").getAbsoluteFile();
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public Screen screen;
    /** Messages to the player and command feedback, printed by the example. */
    public final List<String> messages = new ArrayList<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<String, PlayerRenderer> renderers = Map.of("default", new PlayerRenderer(), "slim", new PlayerRenderer());
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    /** The players connected to the integrated server. */
    public final List<ServerPlayer> players = new ArrayList<>();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    /** Opens the screen at a fixed size of 400x240; null closes the open one. */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 400, 240);
    }

    public void login(UUID uuid) {
        f_91074_ = new LocalPlayer(uuid);
        ServerPlayer player = new ServerPlayer(uuid);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The server's side of the local player. */
    public ServerPlayer serverPlayer() {
        return players.stream().filter(p -> p.m_20148_().equals(f_91074_.m_20148_())).findFirst().orElseThrow();
    }

    /** Runs a command line for a player, or for the server console when player is null. */
    public void command(String line, ServerPlayer player) {
        try {
            commands.execute(line, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            messages.add(e.getMessage());
        }
    }

    public void pressKey(int key) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.key == key) mapping.clicks++;
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
    }

    /** Renders the local player and returns what was drawn. */
    public List<String> renderPlayer() {
        MultiBufferSource buffers = new MultiBufferSource();
        renderers.get("default").render(f_91074_, buffers);
        return buffers.drawn;
    }
}
