/*
 * Main menu of the skin changer, with three buttons in a row below a dark panel: close leaves the
 * screen, upload opens a FileBrowserScreen and gallery opens a SkinGalleryScreen with this screen
 * as its parent. Every position is computed from the screen center, so the layout follows the
 * window size.
 */
package de.zaltatia.sarosskinchanger.client;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SkinChangerScreen extends Screen {
    private Button closeButton;
    private Button uploadButton;
    private Button galleryButton;

    public SkinChangerScreen() {
        super(Component.m_237115_("gui.sarosskinchanger.title.main"));
    }

    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        // The buttons sit 40 pixels below center at x offsets -150, -40 and +90; with a center x
        // of 160 they span 10 to 90, 120 to 240 and 250 to 330.
        closeButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.close"), button -> this.m_7379_())
            .m_252987_(centerX - 150, centerY + 40, 80, 20)
            .m_253136_();

        uploadButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.upload_png"), button -> openBrowser())
            .m_252987_(centerX - 40, centerY + 40, 120, 20)
            .m_253136_();

        galleryButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.gallery"), button -> openGallery())
            .m_252987_(centerX + 90, centerY + 40, 80, 20)
            .m_253136_();

        this.m_142416_(closeButton);
        this.m_142416_(uploadButton);
        this.m_142416_(galleryButton);
    }

    private void openBrowser() {
        File gameDir = Minecraft.m_91087_().f_91069_; // Minecraft game directory
        // The browser starts in the parent of the game directory, or in the working directory when
        // either is null; FileBrowserScreen checks again and falls back if that folder does not
        // exist.
        File start = gameDir != null && gameDir.getParentFile() != null ? gameDir.getParentFile() : new File(".").getAbsoluteFile();
        Minecraft.m_91087_().m_91152_(new FileBrowserScreen(start));
    }

    private void openGallery() {
        Minecraft.m_91087_().m_91152_(new SkinGalleryScreen(this));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // The panel is 240 by 80 pixels around the title and hint text, filled black with 0xAA as
        // its alpha, so the background shows through.
        graphics.m_280509_(this.f_96543_ / 2 - 120, this.f_96544_ / 2 - 60, this.f_96543_ / 2 + 120, this.f_96544_ / 2 + 20, 0xAA000000);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 55, 0xFFFFFF);

        graphics.m_280653_(this.f_96547_, Component.m_237113_("Choose or upload a PNG skin"), this.f_96543_ / 2, this.f_96544_ / 2 - 35, 0xDDDDDD);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }

    /**
     * The close button calls this method too, so both ways of closing end by passing null to
     * m_91152_.
     */
    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
