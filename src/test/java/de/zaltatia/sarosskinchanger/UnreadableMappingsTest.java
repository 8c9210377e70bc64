/*
 * Checks that a skins.json that can't be parsed is kept as skins.json.bad and that, after loading
 * and a skin reset, skins.json holds an empty object.
 */
package de.zaltatia.sarosskinchanger;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** A new run whose skins.json can't be read. */
class UnreadableMappingsTest extends GameTest {
    @Test
    void unreadableSkinsJsonIsKeptAside() throws Exception {
        delete(SKINS);
        // The trailing comma and missing closing brace make this invalid JSON.
        String broken = "{\"" + ModLoader.PLAYER + "\":\"mine.png\",";
        Files.writeString(Files.createDirectories(SKINS).resolve("skins.json"), broken);
        ModLoader.load();
        mc.command("skin reset", mc.serverPlayer());
        assertEquals(broken, Files.readString(SKINS.resolve("skins.json.bad")));
        assertEquals("{}", Files.readString(SKINS.resolve("skins.json")));
    }
}
