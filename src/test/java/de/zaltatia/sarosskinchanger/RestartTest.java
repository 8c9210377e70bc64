/*
 * Checks that a run starting on a skins folder left by an earlier run reads the stored mappings
 * and sends each stored skin whose file exists. load writes two PNGs and a skins.json mapping a
 * key that is no UUID, the local player, OTHER and GONE, whose gone.png is never written, and only
 * then loads the mod.
 */
package de.zaltatia.sarosskinchanger;

import static org.junit.jupiter.api.Assertions.*;

import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A new run that finds the skins of an earlier run. */
class RestartTest extends GameTest {
    static final UUID OTHER = UUID.randomUUID();
    static final UUID GONE = UUID.randomUUID();
    static byte[] mine, other;

    @BeforeAll
    static void load() throws Exception {
        delete(SKINS);
        Files.createDirectories(SKINS);
        Files.write(SKINS.resolve("mine.png"), mine = png(64, 64, 3));
        Files.write(SKINS.resolve("other.png"), other = png(64, 32, 0));
        Files.writeString(SKINS.resolve("skins.json"), "{\"not-a-uuid\":\"x.png\",\"" + ModLoader.PLAYER + "\":\"mine.png\",\"" + OTHER + "\":\"other.png\",\"" + GONE + "\":\"gone.png\"}");
        ModLoader.load();
    }

    /**
     * Files in the skins folder named as a received skin is stored: the UUID, a dash, digits and
     * .png.
     */
    static List<Path> received(UUID uuid) throws Exception {
        return Files.list(SKINS).filter(p -> p.getFileName().toString().matches(uuid + "-\\d+\\.png")).toList();
    }

    @Test
    void loginSendsEveryStoredSkinWhoseFileExists() throws Exception {
        assertEquals(1, received(ModLoader.PLAYER).size());
        assertArrayEquals(mine, Files.readAllBytes(received(ModLoader.PLAYER).get(0)));
        assertArrayEquals(other, Files.readAllBytes(received(OTHER).get(0)));
        assertEquals(List.of(), received(GONE));
    }

    @Test
    void mappingsAreReadBackFromSkinsJson() {
        assertEquals("gone.png", SkinManager.getPlayerSkin(GONE));
        // Three, not four: the key that is no UUID is dropped, while GONE stays mapped though its
        // file is missing.
        assertEquals(3, SkinManager.getAllMappings().size());
    }
}
