// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import java.util.UUID;

public abstract class LivingEntity {
    private final UUID uuid;

    /**
     * The game's entities take their type and level here, not a UUID.
     */
    protected LivingEntity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID m_20148_() {
        return uuid;
    }
}
