/*
 * Loads the mod in a fresh game and checks the key that opens the skin menu and the skin command
 * with its reset and reload subcommands, by the screen each opens and the messages each sends.
 * load empties the skins folder and attaches a log4j appender writing into log before the mod
 * loads, so the start-up line is recorded. Before each test the screen is closed and the messages
 * cleared, so each test sees only its own.
 */
package de.zaltatia.sarosskinchanger;

import static org.junit.jupiter.api.Assertions.*;

import de.zaltatia.sarosskinchanger.client.SkinChangerScreen;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import net.minecraftforge.fml.ModLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CommandsTest extends GameTest {
    static final StringWriter log = new StringWriter();

    @BeforeAll
    static void load() throws Exception {
        delete(SKINS);
        WriterAppender appender = WriterAppender.newBuilder().setName("test").setTarget(log).build();
        appender.start();
        ((Logger) LogManager.getRootLogger()).addAppender(appender);
        ModLoader.load();
    }

    @BeforeEach
    void closeScreen() {
        mc.m_91152_(null);
        mc.messages.clear();
    }

    @Test
    void loadingConstructsTheMod() {
        assertTrue(log.toString().contains("SarosSkinChanger loaded"));
    }

    @Test
    void keyKOpensTheMenu() {
        // J comes first to show that a key other than K leaves the screen closed.
        mc.pressKey(GLFW.GLFW_KEY_J);
        assertNull(mc.screen);
        mc.pressKey(GLFW.GLFW_KEY_K);
        assertInstanceOf(SkinChangerScreen.class, mc.screen);
    }

    @Test
    void skinOpensTheMenuForAPlayerOnly() {
        mc.command("skin", mc.serverPlayer());
        assertInstanceOf(SkinChangerScreen.class, mc.screen);
        assertEquals(List.of("Opening the skin changer."), mc.messages);

        // Reset by hand because the second half runs in the same test, after @BeforeEach has
        // already run.
        mc.m_91152_(null);
        mc.messages.clear();
        // A null player runs the line as the server console, which the command must refuse without
        // opening anything.
        mc.command("skin", null);
        assertNull(mc.screen);
        assertEquals(List.of("A player is required to run this command here"), mc.messages);
    }

    @Test
    void skinResetDropsTheMapping() throws Exception {
        SkinManager.setPlayerSkin(ModLoader.PLAYER, "mine.png");
        mc.command("skin reset", mc.serverPlayer());
        assertFalse(Files.readString(SKINS.resolve("skins.json")).contains(ModLoader.PLAYER.toString()));
        assertEquals(List.of("Your skin was reset."), mc.messages);
    }

    @Test
    void skinReloadAnswers() {
        mc.command("skin reload", mc.serverPlayer());
        assertEquals(List.of("Skins will be reloaded."), mc.messages);
    }
}
