package de.zaltatia.sarosskinchanger.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * SkinManager - Utility class for managing player skin data
 * 
 * This class provides:
 * - Storage for player skin filenames per UUID
 * - Skin file directory management
 * - JSON serialization for skin mappings
 */
public class SkinManager {
    // Server-side directory name for storing skin textures
    private static final String SKIN_TEXTURES_DIR = "skintextures";

    // File name for storing skin mappings metadata
    private static final String MAPPING_FILE = "skins.json";

    // In-memory mapping
    public static final Map<UUID, String> playerSkins = new HashMap<>();

    // Pending skins map - skins waiting to be applied
    private static final Map<UUID, String> pendingSkins = new HashMap<>();

    private static boolean loaded = false;

    /**
     * Set the player skin file name (relative to skintextures folder).
     */
    public static void setPlayerSkin(UUID playerUUID, String skinFileName) {
        if (playerUUID == null || skinFileName == null || skinFileName.isEmpty()) return;
        loadMappings();
        playerSkins.put(playerUUID, skinFileName);
        saveMappings();
        // detect and cache format for the newly-assigned skin
        detectAndCacheFormat(playerUUID, skinFileName);
    }

    /**
     * Clear player skin mapping
     */
    public static void clearPlayerSkin(UUID playerUUID) {
        if (playerUUID == null) return;
        loadMappings();
        playerSkins.remove(playerUUID);
        saveMappings();
    }

    /**
     * Get the player skin file name for a given player UUID.
     * Returns null if no custom skin is set.
     */
    public static String getPlayerSkin(UUID playerUUID) {
        loadMappings();
        return playerSkins.get(playerUUID);
    }

    /**
     * Get the skin directory for storing skin textures.
     * Creates the directory if it doesn't exist.
     */
    public static File getSkinDirectory() {
        File dir = new File(SKIN_TEXTURES_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Get a skin file from the skintextures directory.
     * Returns null if the file doesn't exist.
     */
    public static File getSkinFile(String skinFileName) {
        if (skinFileName == null || skinFileName.isEmpty()) {
            return null;
        }
        File dir = getSkinDirectory();
        File f = new File(dir, skinFileName);
        return f.exists() ? f : null;
    }

    /**
     * Get all player skin mappings
     */
    public static Map<UUID, String> getAllMappings() {
        loadMappings();
        // return a copy to avoid external mutation
        return new HashMap<>(playerSkins);
    }

    // Persistence functions
    public static void loadMappings() {
        if (loaded) return;
        File mapFile = new File(getSkinDirectory(), MAPPING_FILE);
        try {
            if (mapFile.exists()) {
                try (FileReader r = new FileReader(mapFile)) {
                    Type t = new TypeToken<Map<String, String>>(){}.getType();
                    Map<String, String> raw = new Gson().fromJson(r, t);
                    playerSkins.clear();
                    if (raw != null) {
                        for (Map.Entry<String, String> e : raw.entrySet()) {
                            // A key that is not a UUID is skipped, so the other mappings still load.
                            try {
                                playerSkins.put(UUID.fromString(e.getKey()), e.getValue());
                            } catch (IllegalArgumentException ignored) {}
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An unreadable file is moved aside, so the next save can't overwrite its mappings.
            mapFile.renameTo(new File(mapFile.getPath() + ".bad"));
        }
        loaded = true;
    }

    public static void saveMappings() {
        try {
            File mapFile = new File(getSkinDirectory(), MAPPING_FILE);
            Map<String, String> raw = new HashMap<>();
            for (Map.Entry<UUID, String> e : playerSkins.entrySet()) raw.put(e.getKey().toString(), e.getValue());
            try (FileWriter w = new FileWriter(mapFile)) {
                new Gson().toJson(raw, w);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    // Pending skins management
    /**
     * Set a pending skin for a player
     */
    public static void setPendingSkin(UUID playerUUID, String skinFileName) {
        pendingSkins.put(playerUUID, skinFileName);
    }

    /**
     * Remove pending skin for a player
     */
    public static void removePendingSkin(UUID playerUUID) {
        pendingSkins.remove(playerUUID);
    }

    // ==================== Format cache ====================

    private static final Map<UUID, SkinFormat> FORMAT_CACHE = new HashMap<>();

    /**
     * Returns the cached SkinFormat for the given player.  The format is computed
     * lazily from the PNG file the first time it is requested and then cached until
     * invalidated.  Returns null if no skin is set or the file cannot be read.
     */
    public static SkinFormat getFormat(UUID uuid) {
        loadMappings();
        SkinFormat fmt = FORMAT_CACHE.get(uuid);
        if (fmt == null) {
            String name = playerSkins.get(uuid);
            if (name != null) {
                detectAndCacheFormat(uuid, name);
                fmt = FORMAT_CACHE.get(uuid);
            }
        }
        return fmt;
    }

    private static void detectAndCacheFormat(UUID uuid, String fileName) {
        try {
            File file = getSkinFile(fileName);
            if (file == null) return;
            try (FileInputStream in = new FileInputStream(file); NativeImage img = NativeImage.m_85058_(in)) {
                int w = img.m_84982_();
                int h = img.m_85084_();
                SkinFormat fmt;
                if (w == 64 && h == 32) {
                    fmt = SkinFormat.CLASSIC_64x32;
                } else if (w == 64 && h == 64) {
                    fmt = isSlimArms(img) ? SkinFormat.SLIM_64x64 : SkinFormat.CLASSIC_64x64;
                } else {
                    // Non-standard size; fall back to CLASSIC_64x64
                    fmt = SkinFormat.CLASSIC_64x64;
                }
                FORMAT_CACHE.put(uuid, fmt);
            }
        } catch (Exception ignored) {}
    }

    /** Invalidates the cached format for a player so it will be recomputed on next access. */
    public static void invalidateFormat(UUID uuid) {
        FORMAT_CACHE.remove(uuid);
    }

    /**
     * Heuristic for 64×64 skins: scans the left arm's base layer, x=44..47 on rows y=48..63,
     * and takes the longest run of contiguous opaque pixels in each row.  If no row has a run
     * of 4 or more, the skin is treated as slim.
     */
    private static boolean isSlimArms(NativeImage img) {
        if (img.m_84982_() != 64 || img.m_85084_() != 64) return false;
        int opaqueTotal = 0;
        List<Integer> runWidths = new ArrayList<>();

        int xStart = 44, xEnd = 47;
        int yStart = 48, yEnd = 63;
        for (int y = yStart; y <= yEnd; y++) {
            int run = 0, bestRun = 0;
            for (int x = xStart; x <= xEnd; x++) {
                int a = (img.m_84985_(x, y) >>> 24) & 0xFF;
                if (a > 0) {
                    run++;
                    opaqueTotal++;
                } else {
                    if (run > bestRun) bestRun = run;
                    run = 0;
                }
            }
            if (run > bestRun) bestRun = run;
            if (bestRun > 0) runWidths.add(bestRun);
        }
        if (opaqueTotal == 0) return false; // empty region — treat as classic
        int maxRunAcrossRows = 0;
        for (int rw : runWidths) {
            if (rw > maxRunAcrossRows) maxRunAcrossRows = rw;
        }
        // Slim when no row has 4+ contiguous opaque pixels
        return maxRunAcrossRows <= 3;
    }

    /**
     * Check if a player has a pending skin waiting to be applied
     */
    public static boolean hasPendingSkin(UUID playerUUID) {
        return pendingSkins.containsKey(playerUUID);
    }

    /**
     * Get the pending skin filename for a player
     */
    public static String getPendingSkin(UUID playerUUID) {
        return pendingSkins.get(playerUUID);
    }
}
