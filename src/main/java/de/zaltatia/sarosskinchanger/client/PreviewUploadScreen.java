/*
 * Shows a 128 by 128 preview of a PNG file and lets the user go back to the screen it was opened
 * from or upload the file's bytes to the server in an UploadSkinC2S packet. The image is decoded
 * and registered as the "ssc_preview" texture in m_7856_; when decoding fails, texture stays null
 * and the render method shows a no-preview label instead. Upload reads the file again from disk
 * instead of reusing the decoded image.
 */
package de.zaltatia.sarosskinchanger.client;

import com.mojang.blaze3d.platform.NativeImage;

import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.network.msg.UploadSkinC2S;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PreviewUploadScreen extends Screen {
    private final Screen parent;
    private final File file;
    private NativeImage image;
    private ResourceLocation texture;

    public PreviewUploadScreen(Screen parent, File file) {
        super(Component.m_237115_("gui.sarosskinchanger.title.preview"));
        this.parent = parent;
        this.file = file;
    }

    @Override
    protected void m_7856_() {
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.back"), b -> back())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 40, 80, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.upload"), b -> upload())
                .m_252987_(this.f_96543_ / 2 + 20, this.f_96544_ - 40, 80, 20).m_253136_());

        try (var in = Files.newInputStream(file.toPath())) {
            image = NativeImage.m_85058_(in);
            texture = Minecraft.m_91087_().m_91097_().m_118490_("ssc_preview", new DynamicTexture(image));
        } catch (IOException e) {
            // An IOException leaves image and texture null and passes the invalid_png message to
            // f_91074_.
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237115_("gui.sarosskinchanger.error.invalid_png"), true);
        }
    }

    private void back() {
        Minecraft.m_91087_().m_91152_(parent);
    }

    /**
     * The raw file bytes are sent, so the server receives exactly what is on disk; on success it
     * shows the uploaded message and returns to parent, while a read failure keeps this screen
     * open with an error message.
     */
    private void upload() {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            NetworkHandler.CHANNEL.sendToServer(new UploadSkinC2S(bytes));
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237115_("gui.sarosskinchanger.info.uploaded"), true);
            back();
        } catch (IOException e) {
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237115_("gui.sarosskinchanger.error.upload_failed"), true);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);
        if (texture != null) {
            // The preview is centered by subtracting half its 128 pixel size: on a 320 by 240
            // screen it spans x 96 to 224 and y 56 to 184.
            int x = this.f_96543_ / 2 - 64;
            int y = this.f_96544_ / 2 - 64;
            g.m_280163_(texture, x, y, 0, 0, 128, 128, 128, 128);
        } else {
            g.m_280653_(this.f_96547_, Component.m_237115_("gui.sarosskinchanger.label.no_preview"), this.f_96543_ / 2, this.f_96544_ / 2, 0xFF5555);
        }
        super.m_88315_(g, mouseX, mouseY, partial);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
