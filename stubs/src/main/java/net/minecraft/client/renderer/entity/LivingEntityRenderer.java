// Stand-in for the game's LivingEntityRenderer: a model and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.layers.RenderLayer;

public abstract class LivingEntityRenderer<T, M> {
    private final M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * The game's constructor also takes a renderer context and a shadow radius.
     */
    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }
}
