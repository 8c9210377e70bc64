// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public abstract class Player extends LivingEntity {
    protected Player(UUID uuid) {
        super(uuid);
    }
}
