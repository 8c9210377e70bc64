// Stand-in for the game's EntityModel.
package net.minecraft.client.model;

public abstract class EntityModel<T> {
}
