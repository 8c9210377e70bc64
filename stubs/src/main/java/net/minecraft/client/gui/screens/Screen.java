// Stand-in for the game's Screen: keeps the widgets it adds and lets the player click them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    private final List<Object> children = new ArrayList<>();
    private final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * Unlike the game's init, this keeps no reference to the Minecraft instance; it only stores
     * the font and size, empties both widget lists and then calls the empty hook below.
     */
    public void init(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        renderables.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return m_7787_(widget);
    }

    protected <T> T m_7787_(T listener) {
        children.add(listener);
        return listener;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** The player clicks the button that shows this text. */
    public void click(String text) {
        // The game's Screen has no click or pick; these let typed lines press a button or choose a
        // list entry by the text shown.
        for (Object child : children) {
            if (child instanceof Button button && button.message.getString().equals(text)) {
                button.onPress();
                return;
            }
        }
        throw new IllegalArgumentException("No button " + text);
    }

    /** The player left-clicks the list entry that shows this text. */
    public void pick(String text) {
        for (Object child : children) {
            if (child instanceof ObjectSelectionList<?> list && list.click(text)) return;
        }
        throw new IllegalArgumentException("No entry " + text);
    }
}
