// Stand-in for the game's TextureManager: each registration gets a new name made from the given one.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private int registered;

    public ResourceLocation m_118490_(String name, DynamicTexture texture) {
        return new ResourceLocation("minecraft", "dynamic/" + name + "_" + ++registered);
    }
}
