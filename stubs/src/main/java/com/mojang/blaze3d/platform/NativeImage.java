// Stand-in for the game's NativeImage: an image decoded through javax.imageio.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    /** Reads and closes the stream; bytes that are not an image give an IOException. */
    public static NativeImage m_85058_(InputStream in) throws IOException {
        try (in) {
            BufferedImage image = ImageIO.read(in);
            if (image == null) throw new IOException("Not an image");
            return new NativeImage(image);
        }
    }

    public int m_84982_() { return image.getWidth(); }

    public int m_85084_() { return image.getHeight(); }

    /** The pixel at x, y with its alpha in the top 8 bits. */
    public int m_84985_(int x, int y) { return image.getRGB(x, y); }

    /** The game frees the image's native memory here; this one has none. */
    @Override
    public void close() {}
}
