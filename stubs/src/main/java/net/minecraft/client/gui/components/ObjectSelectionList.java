// Stand-in for the game's ObjectSelectionList: keeps its entries and the selected one.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> {
    protected int f_93393_;
    private final int width;
    private final int top;
    private final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private E selected;

    /**
     * Height and bottom are ignored: every row is drawn, with no clipping or scrolling, unlike the
     * game's list.
     */
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.width = width;
        this.top = top;
        this.itemHeight = itemHeight;
    }

    protected void m_93516_() {
        entries.clear();
        selected = null;
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public E m_93511_() {
        return selected;
    }

    public void m_6987_(E entry) {
        selected = entry;
    }

    private int rowTop(int index) {
        return top + 4 + index * itemHeight;
    }

    /** Draws an outline around the selected row, then each row at its position. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < entries.size(); i++) {
            E entry = entries.get(i);
            if (entry == selected) graphics.m_280509_(f_93393_, rowTop(i) - 2, f_93393_ + width, rowTop(i) + itemHeight - 2, 0xFFFFFFFF);
            // Hovered is always false here; the game passes whether the mouse is over the row.
            entry.m_6311_(graphics, i, rowTop(i), f_93393_ + 2, width - 4, itemHeight - 4, mouseX, mouseY, false, partialTick);
        }
    }

    /** The player left-clicks the entry whose narration is this text; false when there is none. */
    public boolean click(String text) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).m_142172_().getString().equals(text)) {
                entries.get(i).m_6375_(f_93393_ + 4, rowTop(i) + 2, 0);
                return true;
            }
        }
        return false;
    }

    public abstract static class Entry<E extends Entry<E>> {
        public abstract Component m_142172_();

        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean m_6375_(double mouseX, double mouseY, int button) {
            return false;
        }
    }
}
