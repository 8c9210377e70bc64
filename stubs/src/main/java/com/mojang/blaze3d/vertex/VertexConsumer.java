// Stand-in for the game's VertexConsumer: takes a whole model instead of its vertices.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void addModel(String model);
}
