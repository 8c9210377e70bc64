// Stand-in for the game's GuiGraphics: writes each string, image and fill as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        text("centred text", text.getString(), x, y, color);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        text("text", text, x, y, color);
    }

    public void m_280430_(Font font, Component text, int x, int y, int color) {
        text("text", text.getString(), x, y, color);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // u, v and the texture size are dropped here; the game samples that region of the texture.
        lines.add(String.format("image %s %dx%d at %d,%d", texture, width, height, x, y));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d to %d,%d #%08x", x1, y1, x2, y2, color));
    }

    private void text(String kind, String text, int x, int y, int color) {
        lines.add(String.format("%s \"%s\" at %d,%d #%06x", kind, text, x, y, color & 0xFFFFFF));
    }
}
