/*
 * Drives the mod's screens through the stub client: the main menu, file browser, gallery, preview
 * upload and import upload. Before each test the skins and skin_import folders are deleted,
 * messages cleared and a new SkinChangerScreen opened, so each test starts at the main menu with
 * no stored files. Tests act with click and pick on the open screen and check what shown records,
 * the screen that follows, the messages and the bytes written to UPLOADED.
 */
package de.zaltatia.sarosskinchanger;

import static org.junit.jupiter.api.Assertions.*;

import de.zaltatia.sarosskinchanger.client.FileBrowserScreen;
import de.zaltatia.sarosskinchanger.client.PreviewUploadScreen;
import de.zaltatia.sarosskinchanger.client.SkinChangerScreen;
import de.zaltatia.sarosskinchanger.client.SkinGalleryScreen;
import de.zaltatia.sarosskinchanger.client.SkinUploadScreen;
import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreensTest extends GameTest {
    /**
     * Where an upload from the local player is expected to be stored, named by the player's UUID.
     */
    static final Path UPLOADED = SKINS.resolve(ModLoader.PLAYER + "-uploaded.png");
    static final Path IMPORT = Path.of("skin_import");

    @BeforeAll
    static void load() throws Exception {
        delete(SKINS);
        ModLoader.load();
    }

    @BeforeEach
    void openMenu() throws Exception {
        delete(SKINS);
        delete(IMPORT);
        mc.messages.clear();
        mc.m_91152_(new SkinChangerScreen());
    }

    @Test
    void mainMenuButtons() {
        assertTrue(shown().contains("\"Skin Changer\""));
        assertTrue(shown().contains("\"Choose or upload a PNG skin\""));
        mc.screen.click("Gallery");
        assertInstanceOf(SkinGalleryScreen.class, mc.screen);
        mc.screen.click("Back");
        mc.screen.click("Upload PNG");
        assertInstanceOf(FileBrowserScreen.class, mc.screen);
        // The browser starts in the parent of the game directory, the working folder.
        assertTrue(shown().contains("\"" + mc.f_91069_.getParent() + "\""));
        mc.m_91152_(new SkinChangerScreen());
        mc.screen.click("Close");
        assertNull(mc.screen);
    }

    @Test
    void fileBrowserListsFoldersFirstAndUploadsAPickedPng() throws Exception {
        Path browse = Files.createDirectories(Path.of("browse/zdir"));
        byte[] png = png(64, 64, 4);
        Files.write(browse.resolveSibling("B.PNG"), png);
        Files.write(browse.resolveSibling("a.png"), png);
        Files.writeString(browse.resolveSibling("c.txt"), "text");
        mc.screen.click("Upload PNG");
        // From the parent of the game directory, test-run then browse leads back down into the
        // folder made above.
        mc.screen.pick("test-run");
        mc.screen.pick("browse");
        String shown = shown();
        assertTrue(shown.contains("\"" + browse.getParent().toAbsolutePath() + "\""));
        // Folders first in brackets, then PNGs sorted ignoring case: a.png before B.PNG.
        assertTrue(shown.indexOf("[zdir]") < shown.indexOf("a.png") && shown.indexOf("a.png") < shown.indexOf("B.PNG"));
        // The text file is left out, while B.PNG shows the extension is matched in any case.
        assertFalse(shown.contains("c.txt"));

        // Picking a PNG uploads it at once and closes the browser, with no preview between.
        mc.screen.pick("B.PNG");
        assertNull(mc.screen);
        assertArrayEquals(png, Files.readAllBytes(UPLOADED));
    }

    @Test
    void fileBrowserUpStopsAtTheRoot() {
        mc.screen.click("Upload PNG");
        // Up is pressed past the root; the path shown must stay at /.
        for (int i = 0; i < 40; i++) mc.screen.click("Up");
        assertTrue(shown().contains("text \"/\""));
    }

    @Test
    void galleryUsesAndDeletesTheSelectedSkin() throws Exception {
        SkinManager.clearPlayerSkin(ModLoader.PLAYER);
        Files.write(SKINS.resolve("Good Skin.png"), png(64, 32, 0));
        Files.writeString(SKINS.resolve("bad.png"), "not an image");
        mc.screen.click("Gallery");
        // The dynamic texture name is the file name lowercased with the space as an underscore,
        // followed by a suffix.
        assertTrue(shown().contains("image minecraft:dynamic/ssc_gallery/good_skin.png_"));
        assertTrue(shown().contains("#ff333333"));

        // With nothing selected, Use sets no skin and Delete removes no file, leaving both PNGs.
        mc.screen.click("Use");
        mc.screen.click("Delete");
        assertNull(SkinManager.getPlayerSkin(ModLoader.PLAYER));
        assertEquals(2, Files.list(SKINS).filter(p -> p.toString().endsWith(".png")).count());

        mc.screen.pick("Good Skin.png");
        mc.screen.click("Use");
        assertEquals("Good Skin.png", SkinManager.getPlayerSkin(ModLoader.PLAYER));
        mc.screen.pick("bad.png");
        mc.screen.click("Delete");
        assertFalse(Files.exists(SKINS.resolve("bad.png")));
        assertFalse(shown().contains("bad.png"));
    }

    @Test
    void previewUploadsTheFileAndReturns() throws Exception {
        Path file = Files.write(Files.createDirectories(Path.of("browse")).resolve("preview.png"), png(64, 64, 3));
        Screen parent = mc.screen;
        mc.m_91152_(new PreviewUploadScreen(parent, file.toFile()));
        // The 64x64 skin is drawn twice its size and centred on the 400x240 screen: (400-128)/2 =
        // 136, (240-128)/2 = 56.
        assertTrue(shown().contains("128x128 at 136,56"));
        mc.screen.click("Upload");
        assertEquals(List.of("Skin uploaded."), mc.messages);
        assertSame(parent, mc.screen);
        assertArrayEquals(Files.readAllBytes(file), Files.readAllBytes(UPLOADED));
    }

    @Test
    void previewOfAFileThatIsNotAPng() throws Exception {
        Path file = Files.writeString(Files.createDirectories(Path.of("browse")).resolve("text.png"), "text");
        Screen parent = mc.screen;
        mc.m_91152_(new PreviewUploadScreen(parent, file.toFile()));
        // The error is sent as soon as the screen opens, before any button.
        assertEquals(List.of("That file is not a valid PNG."), mc.messages);
        assertTrue(shown().contains("\"No preview\""));
        mc.screen.click("Back");
        assertSame(parent, mc.screen);
    }

    @Test
    void uploadScreenSendsTheNewestImport() throws Exception {
        Files.createDirectories(IMPORT);
        Files.write(IMPORT.resolve("old.png"), png(64, 32, 0));
        // old.png is dated to the epoch so new.png is the newer whatever the write timing.
        Files.setLastModifiedTime(IMPORT.resolve("old.png"), FileTime.fromMillis(0));
        byte[] newest = png(64, 64, 4);
        Files.write(IMPORT.resolve("new.png"), newest);
        mc.m_91152_(new SkinUploadScreen());
        assertTrue(shown().contains("Selected: new.png"));
        mc.screen.click("Upload");
        assertEquals(List.of("Skin uploaded."), mc.messages);
        // This screen closes after uploading, where the preview returned to its parent.
        assertNull(mc.screen);
        assertArrayEquals(newest, Files.readAllBytes(UPLOADED));
    }

    @Test
    void uploadScreenWithNoImport() {
        mc.m_91152_(new SkinUploadScreen());
        assertTrue(Files.isDirectory(IMPORT));
        assertTrue(shown().contains("\"No PNG found in ./skin_import\" at 60,80 #ff5555"));
        mc.screen.click("Upload");
        assertInstanceOf(SkinUploadScreen.class, mc.screen);
        mc.screen.click("Cancel");
        assertNull(mc.screen);
    }
}
