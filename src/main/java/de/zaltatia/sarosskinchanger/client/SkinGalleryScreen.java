/*
 * Lists the PNG files in the skin directory as selectable rows with thumbnails, and lets the local
 * player assign the selected file as their skin or delete it. Setup records the player's UUID,
 * builds the list and three buttons, then calls refresh, which re-reads the directory. Apply and
 * delete both act on the list's current selection. Delete refreshes afterward so the list matches
 * the disk. Each row loads its preview texture the first time it renders and keeps it.
 */
package de.zaltatia.sarosskinchanger.client;

import com.mojang.blaze3d.platform.NativeImage;

import de.zaltatia.sarosskinchanger.util.SkinManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class SkinGalleryScreen extends Screen {
    private final Screen parent;
    private GalleryList list;
    private Button useButton;
    private Button backButton;
    private Button deleteButton;

    public SkinGalleryScreen(Screen parent) {
        super(Component.m_237113_("Skin Gallery"));
        this.parent = parent;
    }

    private UUID currentPlayer;

    @Override
    protected void m_7856_() {
        // With no local player this falls back to new UUID(0,0), so apply still stores a mapping
        // under that ID instead of failing.
        currentPlayer = Minecraft.m_91087_().f_91074_ != null ? Minecraft.m_91087_().f_91074_.m_20148_() : new UUID(0,0);
        // Inset 10 on the left and 40 from the top; 80 of the height is left for the title and the
        // button row.
        this.list = new GalleryList(this, 10, 40, this.f_96543_ - 20, this.f_96544_ - 80);
        this.m_7787_(this.list);

        this.useButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.use"), b -> applySelected())
            .m_252987_(this.f_96543_ - 260, this.f_96544_ - 30, 80, 20).m_253136_();
        this.deleteButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.delete"), b -> deleteSelected())
            .m_252987_(this.f_96543_ - 170, this.f_96544_ - 30, 80, 20).m_253136_();
        this.backButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.back"), b -> Minecraft.m_91087_().m_91152_(parent))
            .m_252987_(this.f_96543_ - 80, this.f_96544_ - 30, 70, 20).m_253136_();
        this.m_142416_(this.useButton);
        this.m_142416_(this.deleteButton);
        this.m_142416_(this.backButton);

        // Must run after the list is created, since refresh writes into it.
        refresh();
    }

    private void refresh() {
        File dir = SkinManager.getSkinDirectory();
        // The extension check ignores case, so "a.PNG" is listed. listFiles returns null when the
        // directory can't be read, which the next line turns into an empty list.
        File[] pngs = dir.listFiles(f -> f.isFile() && f.getName().toLowerCase().endsWith(".png"));
        list.setFiles(pngs != null ? Arrays.asList(pngs) : new ArrayList<>());
    }

    private void applySelected() {
        GalleryEntry sel = list.m_93511_();
        if (sel == null) return;
        // Only the bare file name is stored, so the mapping depends on the file staying in the
        // skin directory. Invalidating after the set makes the next cache lookup load the new
        // file.
        SkinManager.setPlayerSkin(currentPlayer, sel.file.getName());
        ClientSkinCache.invalidate(currentPlayer);
    }

    private void deleteSelected() {
        GalleryEntry sel = list.m_93511_();
        if (sel == null) return;
        // The result of delete is not checked; refresh rebuilds from disk either way, so a file
        // that could not be removed stays listed.
        sel.file.delete();
        refresh();
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        // The list is drawn after everything else, so it sits on top of the background and title.
        list.m_88315_(g, mouseX, mouseY, partialTick);
    }

    static class GalleryList extends ObjectSelectionList<GalleryEntry> {
        private final SkinGalleryScreen parent;
        public GalleryList(SkinGalleryScreen parent, int x, int top, int width, int height) {
            // Rows are 44 high and the bottom is top plus height; with top 40 and height screen
            // height minus 80, the list ends 10 above the buttons at screen height minus 30.
            super(Minecraft.m_91087_(), width, height, top, top + height, 44);
            this.parent = parent;
            this.f_93393_ = x;
        }
        public void setFiles(List<File> files) {
            // Clearing first keeps repeated refreshes from duplicating rows.
            this.m_93516_();
            for (File f : files) this.m_7085_(new GalleryEntry(this, f));
        }
    }

    static class GalleryEntry extends ObjectSelectionList.Entry<GalleryEntry> {
        private final GalleryList list;
        final File file;
        /**
         * Stays null until a load succeeds; a failed load leaves it null, so the next render tries
         * again.
         */
        ResourceLocation preview;
        public GalleryEntry(GalleryList list, File file) { this.list = list; this.file = file; }

        @Override
        public Component m_142172_() { return Component.m_237113_(file.getName()); }

        @Override
        public void m_6311_(GuiGraphics g, int idx, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // The name starts at left + 50, clear of the 40-wide thumbnail area.
            g.m_280488_(Minecraft.m_91087_().f_91062_, file.getName(), left + 50, top + 6, 0xCCCCCC);
            if (preview == null) {
                try (var in = Files.newInputStream(file.toPath())) {
                    var img = NativeImage.m_85058_(in);
                    var tex = new DynamicTexture(img);
                    // The texture key is derived from the file name, lower-cased and with every
                    // character a texture name can't hold replaced by '_'.
                    String key = file.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_");
                    // For example, "My Skin.PNG" becomes "ssc_gallery/my_skin.png"; names that
                    // normalise to the same key share one key.
                    preview = Minecraft.m_91087_().m_91097_().m_118490_("ssc_gallery/" + key, tex);
                } catch (Exception ignored) {}
            }
            if (preview != null) {
                g.m_280163_(preview, left + 6, top + 4, 0, 0, 32, 32, 32, 32);
            } else {
                // The grey box spans (left+4, top+2) to (left+44, top+42), 40 by 40, inside the
                // 44-high row.
                g.m_280509_(left + 4, top + 2, left + 44, top + 42, 0xFF333333);
            }
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // The left button selects this entry before the default handling runs.
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) { list.m_6987_(this); }
            return super.m_6375_(mouseX, mouseY, button);
        }
    }
}
