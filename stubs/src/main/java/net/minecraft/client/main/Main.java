// The example, in the stand-in: plays the game's part. It loads the mod with one player logged in,
// then reads typed lines and after each prints the messages and what the open screen shows.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Ignores its arguments and reads commands from standard input, unlike the game's Main, which
     * parses launch options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        Minecraft mc = Minecraft.m_91087_();
        show(mc);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            try {
                if (line.startsWith("/")) mc.command(line.substring(1), mc.serverPlayer());
                else if (line.startsWith("console /")) mc.command(line.substring(9), null);
                // GLFW's key codes for letters are their upper-case characters.
                else if (line.startsWith("key ")) mc.pressKey(Character.toUpperCase(line.charAt(4)));
                else if (line.startsWith("click ") && mc.screen != null) mc.screen.click(line.substring(6));
                else if (line.startsWith("pick ") && mc.screen != null) mc.screen.pick(line.substring(5));
                else if (line.equals("render")) {
                    List<String> drawn = mc.renderPlayer();
                    mc.messages.add("layers drew: " + (drawn.isEmpty() ? "nothing" : String.join(", ", drawn)));
                } else mc.messages.add("Type /skin, /skin reset, /skin reload, console /skin, key K, click <button>, pick <entry> or render (with a screen open for click and pick)");
            } catch (RuntimeException e) {
                mc.messages.add("error: " + e.getMessage());
            }
            show(mc);
        }
    }

    private static void show(Minecraft mc) {
        mc.messages.forEach(m -> System.out.println("> " + m));
        mc.messages.clear();
        if (mc.screen == null) {
            System.out.println("(no screen open)");
            return;
        }
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("[" + mc.screen.getClass().getSimpleName() + "]");
        graphics.lines.forEach(l -> System.out.println("  " + l));
    }
}
