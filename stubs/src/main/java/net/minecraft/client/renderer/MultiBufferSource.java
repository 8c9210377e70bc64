// Stand-in for the game's MultiBufferSource: notes the texture that each model is drawn with.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public class MultiBufferSource {
    public final List<String> drawn = new ArrayList<>();

    public VertexConsumer m_6299_(RenderType type) {
        return model -> drawn.add(model + " drawn with " + type.texture());
    }
}
