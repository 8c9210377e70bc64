package de.zaltatia.sarosskinchanger.util;

/**
 * Classifies the layout of a player skin PNG.
 *
 * CLASSIC_64x32: Legacy 64×32 skin.
 *
 * CLASSIC_64x64: 64×64 skin with classic (4px-wide) arms.
 *
 * SLIM_64x64:    64×64 skin with slim (3px-wide) arms.
 */
public enum SkinFormat {
    CLASSIC_64x32,
    CLASSIC_64x64,
    SLIM_64x64
}
