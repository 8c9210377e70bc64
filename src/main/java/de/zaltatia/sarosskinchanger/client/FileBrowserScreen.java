/*
 * A directory browser that lists subfolders and .png files, folders first, and sends the bytes of
 * a chosen file to the server in an UploadSkinC2S packet over NetworkHandler.CHANNEL. The screen
 * holds the current directory; navigateUp, select and clicks on list entries change it, copy its
 * path into pathBox and call refreshList, which rebuilds the FileList from listPngs. Each
 * FileEntry reaches this shared state through its FileList's parent field. m_7856_ must have
 * created pathBox and list before refreshList or any navigation runs.
 */
package de.zaltatia.sarosskinchanger.client;

import de.zaltatia.sarosskinchanger.network.NetworkHandler;
import de.zaltatia.sarosskinchanger.network.msg.UploadSkinC2S;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class FileBrowserScreen extends Screen {
    /**
     * Each method that changes this after init also updates pathBox and refreshes the list,
     * keeping the three in step.
     */
    private File currentDir;
    private FileList list;
    private Button upButton;
    private Button selectButton;
    private EditBox pathBox;

    public FileBrowserScreen(File startDir) {
        super(Component.m_237113_("Select Skin.png"));
        this.currentDir = startDir;
        // A null or nonexistent start falls back to the game directory f_91069_, and when that is
        // null too, to the working directory as an absolute path.
        if (currentDir == null || !currentDir.exists()) {
            File gameDir = Minecraft.m_91087_().f_91069_; // game dir
            currentDir = gameDir != null ? gameDir : new File(".").getAbsoluteFile();
        }
    }

    @Override
    protected void m_7856_() {
        // The list starts at y 40 and is the screen height minus 70 tall; on a 240 high screen it
        // runs from 40 to 210, above the buttons placed at 215.
        int top = 40;
        pathBox = new EditBox(this.f_96547_, 10, 10, this.f_96543_ - 20, 20, Component.m_237115_("gui.sarosskinchanger.path"));
        pathBox.m_94144_(currentDir.getAbsolutePath());
        this.m_142416_(pathBox);

        list = new FileList(this, 10, top, this.f_96543_ - 20, this.f_96544_ - 70);
        this.m_7787_(list);

        upButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.up"), b -> navigateUp()).m_252987_(10, this.f_96544_ - 25, 40, 20).m_253136_();
        selectButton = Button.m_253074_(Component.m_237115_("gui.sarosskinchanger.button.select"), b -> select()).m_252987_(this.f_96543_ - 90, this.f_96544_ - 25, 80, 20).m_253136_();

        this.m_142416_(upButton);
        this.m_142416_(selectButton);

        // Runs last because it fills the list created above.
        refreshList();
    }

    private void navigateUp() {
        File parent = currentDir.getParentFile();
        // At a filesystem root getParentFile returns null, so the button does nothing there.
        if (parent != null && parent.exists()) {
            currentDir = parent;
            pathBox.m_94144_(currentDir.getAbsolutePath());
            refreshList();
        }
    }

    private void select() {
        FileEntry sel = list.m_93511_();
        // Clicking select with no chosen entry does nothing.
        if (sel == null) return;
        // A chosen folder is opened in place; a chosen file is read whole and sent to the server,
        // then m_91152_ is called with null.
        if (sel.file.isDirectory()) {
            currentDir = sel.file;
            pathBox.m_94144_(currentDir.getAbsolutePath());
            refreshList();
        } else {
            try {
                byte[] bytes = Files.readAllBytes(sel.file.toPath());
                NetworkHandler.CHANNEL.sendToServer(new UploadSkinC2S(bytes));
                Minecraft.m_91087_().m_91152_(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshList() {
        list.setFiles(listPngs(currentDir));
    }

    private List<File> listPngs(File dir) {
        // The filter keeps every directory and any file whose lowercase name ends in .png, so
        // SKIN.PNG is listed too.
        File[] files = dir.listFiles(f -> f.isDirectory() || f.getName().toLowerCase().endsWith(".png"));
        // listFiles returns null when the path is not a directory or cannot be read, and an empty
        // list is shown then.
        if (files == null) return List.of();
        // Folders sort before files, and within each group names compare ignoring case, so a
        // folder Skins, a.png and B.png show in that order.
        return Arrays.stream(files)
                .sorted((a, b) -> a.isDirectory() == b.isDirectory() ? a.getName().compareToIgnoreCase(b.getName()) : (a.isDirectory() ? -1 : 1))
                .collect(Collectors.toList());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Drawing order: background, title centered at y 15, the widgets drawn by super, then the
        // file list last.
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        list.m_88315_(g, mouseX, mouseY, partialTick);
    }


    static class FileList extends ObjectSelectionList<FileEntry> {
        private final FileBrowserScreen parent;

        public FileList(FileBrowserScreen parent, int x, int top, int width, int height) {
            // Rows are 18 pixels high and the list covers top to top + height; f_93393_ is set to
            // x after the super call.
            super(Minecraft.m_91087_(), width, height, top, top + height, 18);
            this.parent = parent;
            this.f_93393_ = x;
        }

        public void setFiles(List<File> files) {
            // Old entries are cleared first, so each refresh shows only the current folder's
            // content.
            this.m_93516_();
            for (File f : files) {
                this.m_7085_(new FileEntry(this, f));
            }
        }
    }

    /**
     * One folder or PNG file in the list; file is package-visible so select() can read it from the
     * chosen entry.
     */
    static class FileEntry extends ObjectSelectionList.Entry<FileEntry> {
        private final FileList list;
        final File file;

        public FileEntry(FileList list, File file) {
            this.list = list;
            this.file = file;
        }

        @Override
        public Component m_142172_() {
            return Component.m_237113_(file.getName());
        }

        @Override
        public void m_6311_(GuiGraphics g, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // Folder names are wrapped in square brackets to set them apart from PNG files.
            String name = file.isDirectory() ? "[" + file.getName() + "]" : file.getName();
            g.m_280488_(Minecraft.m_91087_().f_91062_, name, left + 4, top + 4, 0xCCCCCC);
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // Only the left button is handled, and the click is consumed. A directory opens on
            // a single click. A file is selected and uploaded at once.
            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                if (file.isDirectory()) {
                    list.parent.currentDir = file;
                    list.parent.pathBox.m_94144_(file.getAbsolutePath());
                    list.parent.refreshList();
                } else {
                    // The entry is made the list's selection first because select() reads the
                    // selection instead of taking this entry.
                    list.m_6987_(this);
                    list.parent.select();
                }
                return true;
            }
            // Clicks with other mouse buttons go to the default entry handling.
            return super.m_6375_(mouseX, mouseY, button);
        }
    }
}
