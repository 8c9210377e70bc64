// Stand-in for the game's Font: text is written out by GuiGraphics, so it holds nothing.
package net.minecraft.client.gui;

public class Font {
}
