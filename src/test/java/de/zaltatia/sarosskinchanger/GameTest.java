package de.zaltatia.sarosskinchanger;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Each test class runs in a new JVM (see the pom), so each one is a new run of the game, in
 * target/test-run as the game directory.
 */
abstract class GameTest {
    static final Minecraft mc = Minecraft.m_91087_();
    static final Path SKINS = Path.of("skintextures");

    static void delete(Path path) throws IOException {
        if (!Files.exists(path)) return;
        try (Stream<Path> files = Files.walk(path)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /** An opaque PNG; at 64x64 only the first armWidth columns of the arm's x=44..47 stay opaque on rows 48..63. */
    static byte[] png(int width, int height, int armWidth) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                boolean arm = x >= 44 && x <= 47 && y >= 48;
                image.setRGB(x, y, arm && x >= 44 + armWidth ? 0 : 0xFF336699);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** What the open screen draws, one line each. */
    static String shown() {
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, 0, 0, 0);
        return String.join("\n", graphics.lines);
    }
}
