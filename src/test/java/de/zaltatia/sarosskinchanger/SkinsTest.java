/*
 * Checks the skin store and the network path through the mod: an uploaded PNG is saved, mapped and
 * broadcast back, an applied skin replaces what the player is drawn with, and each skin's format
 * follows from its image. The mod is loaded once on an empty skins folder, so the tests share one
 * store and each sets the mappings it needs.
 */
package de.zaltatia.sarosskinchanger;

import static org.junit.jupiter.api.Assertions.*;

import de.zaltatia.sarosskinchanger.client.ClientSkinCache;
import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.network.msg.ApplySkinS2C;
import de.zaltatia.sarosskinchanger.network.msg.UploadSkinC2S;
import de.zaltatia.sarosskinchanger.util.SkinFormat;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SkinsTest extends GameTest {
    @BeforeAll
    static void load() throws Exception {
        delete(SKINS);
        ModLoader.load();
    }

    static String mapped(UUID uuid) throws Exception {
        // The mapping as SkinManager reports it, but null unless skins.json on disk holds a key
        // for uuid, so a mapping never written out counts as missing.
        return Files.readString(SKINS.resolve("skins.json")).contains("\"" + uuid + "\":\"") ? SkinManager.getPlayerSkin(uuid) : null;
    }

    @Test
    void uploadIsSavedMappedAndBroadcast() throws Exception {
        byte[] png = png(64, 64, 3);
        // The files are read right after sending, so the test relies on the message being handled
        // before sendToServer returns.
        NetworkHandler.CHANNEL.sendToServer(new UploadSkinC2S(png));
        assertArrayEquals(png, Files.readAllBytes(SKINS.resolve(ModLoader.PLAYER + "-uploaded.png")));
        // The broadcast reaches this client, which stores the skin under a name of its own.
        String applied = mapped(ModLoader.PLAYER);
        assertTrue(applied.matches(ModLoader.PLAYER + "-\\d+\\.png"));
        assertArrayEquals(png, Files.readAllBytes(SKINS.resolve(applied)));
        // png(64, 64, 3) leaves the fourth arm column, x=47, transparent on rows 48..63, which is
        // what makes it slim.
        assertEquals(SkinFormat.SLIM_64x64, SkinManager.getFormat(ModLoader.PLAYER));
    }

    @Test
    void appliedSkinReplacesTheCachedTexture() throws Exception {
        // A 64x64 skin with all four arm columns opaque, so the format is CLASSIC_64x64 before the
        // change.
        NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), new ApplySkinS2C(ModLoader.PLAYER, png(64, 64, 4)));
        assertEquals(SkinFormat.CLASSIC_64x64, SkinManager.getFormat(ModLoader.PLAYER));
        List<String> before = mc.renderPlayer();

        byte[] png = png(64, 32, 0);
        // The 64x32 replacement must change both the format and what is drawn, so a texture cached
        // for the first skin may not linger.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(mc::serverPlayer), new ApplySkinS2C(ModLoader.PLAYER, png));
        assertArrayEquals(png, Files.readAllBytes(SKINS.resolve(mapped(ModLoader.PLAYER))));
        assertEquals(SkinFormat.CLASSIC_64x32, SkinManager.getFormat(ModLoader.PLAYER));
        assertNotEquals(before, mc.renderPlayer());
    }

    @Test
    void layersDrawTheMappedSkinOnBothModels() throws Exception {
        SkinManager.clearPlayerSkin(ModLoader.PLAYER);
        // Drops any texture cached by earlier tests so the render sees the cleared mapping.
        ClientSkinCache.invalidate(ModLoader.PLAYER);
        assertEquals(List.of(), mc.renderPlayer());
        SkinManager.setPlayerSkin(ModLoader.PLAYER, "missing.png");
        // A mapping to a file that doesn't exist draws nothing either.
        assertEquals(List.of(), mc.renderPlayer());

        Files.write(SKINS.resolve("mine.png"), png(64, 64, 4));
        SkinManager.setPlayerSkin(ModLoader.PLAYER, "mine.png");
        List<String> drawn = mc.renderPlayer();
        assertEquals(1, drawn.size());
        assertTrue(drawn.get(0).startsWith("player model drawn with minecraft:dynamic/sarosskinchanger/" + ModLoader.PLAYER));
        assertEquals(drawn, mc.renderPlayer());
        MultiBufferSource slim = new MultiBufferSource();
        // The slim model's renderer must draw the same skin as the default one.
        mc.renderers.get("slim").render(mc.f_91074_, slim);
        assertEquals(drawn, slim.drawn);
    }

    @Test
    void formatRule() throws Exception {
        // Only three opaque arm columns make slim: none at all (empty.png) and a 32x32 image
        // (odd.png) both count as CLASSIC_64x64.
        Map<String, SkinFormat> formats = Map.of("wide.png", SkinFormat.CLASSIC_64x32, "slim.png", SkinFormat.SLIM_64x64,
                "classic.png", SkinFormat.CLASSIC_64x64, "odd.png", SkinFormat.CLASSIC_64x64, "empty.png", SkinFormat.CLASSIC_64x64);
        Files.write(SKINS.resolve("wide.png"), png(64, 32, 0));
        Files.write(SKINS.resolve("slim.png"), png(64, 64, 3));
        Files.write(SKINS.resolve("classic.png"), png(64, 64, 4));
        Files.write(SKINS.resolve("odd.png"), png(32, 32, 0));
        Files.write(SKINS.resolve("empty.png"), png(64, 64, 0));
        for (Map.Entry<String, SkinFormat> e : formats.entrySet()) {
            UUID uuid = UUID.randomUUID();
            SkinManager.setPlayerSkin(uuid, e.getKey());
            assertEquals(e.getValue(), SkinManager.getFormat(uuid), e.getKey());
        }
        UUID uuid = UUID.randomUUID();
        assertNull(SkinManager.getFormat(uuid));
        SkinManager.setPlayerSkin(uuid, "gone.png");
        // A mapping to a missing file gives no format, like no mapping at all.
        assertNull(SkinManager.getFormat(uuid));

        SkinManager.setPlayerSkin(uuid, "slim.png");
        Files.write(SKINS.resolve("slim.png"), png(64, 32, 0));
        // Still slim after the file became 64x32: the format is cached per UUID until
        // invalidateFormat.
        assertEquals(SkinFormat.SLIM_64x64, SkinManager.getFormat(uuid));
        SkinManager.invalidateFormat(uuid);
        assertEquals(SkinFormat.CLASSIC_64x32, SkinManager.getFormat(uuid));
    }

    @Test
    void storeKeepsMappingsInSkinsJsonAndPendingSkinsInMemory() throws Exception {
        UUID uuid = UUID.randomUUID();
        SkinManager.setPlayerSkin(uuid, "a.png");
        assertEquals("a.png", mapped(uuid));
        assertEquals("a.png", SkinManager.getAllMappings().get(uuid));
        SkinManager.clearPlayerSkin(uuid);
        assertNull(mapped(uuid));
        assertFalse(SkinManager.getAllMappings().containsKey(uuid));

        SkinManager.setPendingSkin(uuid, "p.png");
        assertTrue(SkinManager.hasPendingSkin(uuid));
        assertEquals("p.png", SkinManager.getPendingSkin(uuid));
        SkinManager.removePendingSkin(uuid);
        assertFalse(SkinManager.hasPendingSkin(uuid));
        assertFalse(Files.readString(SKINS.resolve("skins.json")).contains("p.png"));
    }
}
