/*
 * Picks the most recently modified PNG in ./skin_import when the screen is set up and loads it as
 * a preview image. Upload sends that file's raw bytes to the server as an UploadSkinC2S message.
 * Setup creates the folder if needed before scanning, and the choice changes only when setup runs
 * again. Cancel and a successful upload both close to no screen.
 */
package de.zaltatia.sarosskinchanger.client;

import com.mojang.blaze3d.platform.NativeImage;

import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.network.msg.UploadSkinC2S;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SkinUploadScreen extends Screen {
    private Button uploadButton;
    private Button cancelButton;
    /**
     * Null when the folder is empty, holds no PNG, or could not be listed.
     */
    private Path selectedPath;
    private NativeImage previewImage;

    public SkinUploadScreen() {
        super(Component.m_237115_("gui.sarosskinchanger.title.upload"));
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        this.uploadButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.upload"), b -> doUpload())
            .m_252987_(cx - 100, cy + 60, 90, 20).m_253136_();
        this.cancelButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.cancel"), b -> this.m_7379_())
            .m_252987_(cx + 10, cy + 60, 90, 20).m_253136_();
        this.m_142416_(this.uploadButton);
        this.m_142416_(this.cancelButton);

        // scan directory for latest png
        Path importDir = Paths.get("skin_import");
        // A failure here is ignored; the listing below then throws, is caught, and leaves the
        // selection null.
        try { Files.createDirectories(importDir); } catch (IOException ignored) {}
        try (var files = Files.list(importDir)) {
            // The comparator compares b to a, so the newest file sorts first: files with times 100
            // and 200 give Long.compare(200, 100) = 1, putting the 200 file ahead. A file whose
            // time can't be read compares equal.
            this.selectedPath = files
                .filter(p -> p.toString().toLowerCase().endsWith(".png"))
                .sorted((a,b) -> { try { return Long.compare(Files.getLastModifiedTime(b).toMillis(), Files.getLastModifiedTime(a).toMillis()); } catch (IOException e) { return 0; } })
                .findFirst().orElse(null);
            // Runs only when the listing succeeded.
            loadPreview();
        } catch (IOException ignored) {}
    }

    private void loadPreview() {
        // Closes the previous native image before replacing it, since setup can run more than
        // once.
        if (previewImage != null) previewImage.close();
        if (selectedPath == null) { previewImage = null; return; }
        try (var in = Files.newInputStream(selectedPath)) { this.previewImage = NativeImage.m_85058_(in); } catch (IOException e) { this.previewImage = null; }
    }

    private void doUpload() {
        if (selectedPath == null) return;
        try {
            // The whole file is read into memory and sent unchanged, with no size or format check
            // here.
            byte[] bytes = Files.readAllBytes(selectedPath);
            NetworkHandler.CHANNEL.sendToServer(new UploadSkinC2S(bytes));
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("Skin uploaded."), true);
            // The screen closes only after a successful send; on a read error it stays open with
            // the failure message.
            this.m_7379_();
        } catch (IOException e) { Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_("Failed to upload skin."), true); }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        int cx = this.f_96543_ / 2; int cy = this.f_96544_ / 2;
        g.m_280653_(this.f_96547_, this.f_96539_, cx, cy - 80, 0xFFFFFF);
        // The scan happens only during setup, so new files need the screen reopened.
        g.m_280488_(this.f_96547_, "Place PNG files into ./skin_import and reopen to select latest.", cx - 140, cy - 60, 0xA0A0A0);
        if (selectedPath != null) {
            g.m_280488_(this.f_96547_, "Selected: " + selectedPath.getFileName(), cx - 140, cy - 40, 0xFFFFFF);
        } else {
            g.m_280488_(this.f_96547_, "No PNG found in ./skin_import", cx - 140, cy - 40, 0xFF5555);
        }
        g.m_280430_(this.f_96547_, Component.m_237115_("gui.sarosskinchanger.label.preview"), cx - 140, cy - 20, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
}
