/*
 * Holds every overlay setting in static fields, with getters read by the overlay each frame. Each
 * setter clamps or validates its input and then writes the whole set to a properties file. load,
 * called from the mod constructor, reads that file and falls back to the default for each key that
 * is missing or malformed. If the file is absent, load writes the defaults instead. Colours are
 * kept as "#RRGGBB" strings and turned into opaque ARGB only when drawn.
 */
package uk.torvavik.zakeyfps;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.neoforged.fml.loading.FMLPaths;

public class ZakeysFPSConfig {

    /**
     * Resolved once at class initialisation to zakeyfps.properties inside the loader's config
     * directory.
     */
    private static final Path CONFIG_FILE =
            FMLPaths.CONFIGDIR.get().resolve(ZakeysFPS.MOD_ID + ".properties");

    private static float fpsScale = 1.0F;

    public static final float MIN_SCALE = 0.5F;
    public static final float MAX_SCALE = 2.0F;

    public static float getFpsScale() {
        return fpsScale;
    }

    public static void setFpsScale(float scale) {
        // Clamps to [0.5, 2.0], so 3.0 becomes 2.0. Like every setter, it saves immediately, so
        // each change costs one file write.
        fpsScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        save();
    }

    /**
     * Preset colours with menu labels. For CUSTOM, getActiveHexColour returns customHexColour
     * instead of this enum's hex.
     */
    public enum FpsColour {
        WHITE("White", "#FFFFFF"),
        RED("Red", "#FF5555"),
        ORANGE("Orange", "#FFAA00"),
        YELLOW("Yellow", "#FFFF55"),
        GREEN("Green", "#55FF55"),
        CYAN("Cyan", "#55FFFF"),
        BLUE("Blue", "#5555FF"),
        PURPLE("Purple", "#AA55FF"),
        PINK("Pink", "#FF55FF"),
        CUSTOM("Custom", "#FFFFFF");

        private final String displayName;
        private final String hex;

        FpsColour(String displayName, String hex) {
            this.displayName = displayName;
            this.hex = hex;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getHex() {
            return hex;
        }
    }

    private static FpsColour fpsColour = FpsColour.WHITE;
    /**
     * Only ever assigned a constant or the output of normaliseHexColour, so it always has the
     * "#RRGGBB" uppercase form that getFpsColourARGB relies on.
     */
    private static String customHexColour = "#FFFFFF";

    public static FpsColour getFpsColour() {
        return fpsColour;
    }

    /**
     * A null argument is ignored and nothing is saved; the same holds for the other enum setters.
     */
    public static void setFpsColour(FpsColour colour) {
        if (colour != null) {
            fpsColour = colour;
            save();
        }
    }

    public static String getCustomHexColour() {
        return customHexColour;
    }

    /**
     * Returns false and leaves the stored value untouched for invalid input. Example: " ff8800" is
     * accepted and stored as "#FF8800".
     */
    public static boolean setCustomHexColour(String hex) {
        if (!isValidHexColour(hex)) {
            return false;
        }

        customHexColour = normaliseHexColour(hex);
        save();
        return true;
    }

    public static boolean isValidHexColour(String hex) {
        if (hex == null) {
            return false;
        }

        String value = hex.trim();

        if (value.startsWith("#")) {
            value = value.substring(1);
        }

        // Needs exactly six hex digits after an optional leading #, so three-digit shorthand and
        // eight-digit values with alpha are rejected.
        return value.matches("[0-9A-Fa-f]{6}");
    }

    private static String normaliseHexColour(String hex) {
        String value = hex.trim();

        if (value.startsWith("#")) {
            value = value.substring(1);
        }

        return "#" + value.toUpperCase();
    }

    public static String getActiveHexColour() {
        if (fpsColour == FpsColour.CUSTOM) {
            return customHexColour;
        }

        return fpsColour.getHex();
    }

    public static int getFpsColourARGB() {
        // Stripping the # leaves six hex digits, which fit in 24 bits, so parseInt cannot overflow
        // here.
        String hex = getActiveHexColour().substring(1);

        int rgb = Integer.parseInt(hex, 16);

        // ORing in 0xFF000000 makes the colour fully opaque. Example: "#FF5555" becomes
        // 0xFFFF5555.
        return 0xFF000000 | rgb;
    }

    /**
     * Fractions of the free area the overlay may use, where 0,0 is the top-left 5 px inset and 1,1
     * is the bottom-right one.
     */
    private static float fpsPositionX = 0.0F;
    private static float fpsPositionY = 0.0F;

    public static float getFpsPositionX() {
        return fpsPositionX;
    }

    public static float getFpsPositionY() {
        return fpsPositionY;
    }

    /**
     * Both axes are clamped before a single save.
     */
    public static void setFpsPosition(float x, float y) {
        fpsPositionX = clampPosition(x);
        fpsPositionY = clampPosition(y);
        save();
    }

    public static void resetFpsPosition() {
        fpsPositionX = 0.0F;
        fpsPositionY = 0.0F;
        save();
    }

    private static float clampPosition(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    /**
     * Display names are sample renderings with 144 for use as labels; formatFpsText builds the
     * real text.
     */
    public enum FpsTextFormat {
        LABEL_FIRST("FPS: 144"),
        NUMBER_FIRST("144 FPS"),
        NUMBER_ONLY("144");

        private final String displayName;

        FpsTextFormat(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    private static FpsTextFormat fpsTextFormat = FpsTextFormat.LABEL_FIRST;

    public static FpsTextFormat getFpsTextFormat() {
        return fpsTextFormat;
    }

    public static void setFpsTextFormat(FpsTextFormat format) {
        if (format != null) {
            fpsTextFormat = format;
            save();
        }
    }

    /**
     * Example with fps 60: "FPS: 60", "60 FPS" or "60".
     */
    public static String formatFpsText(int fps) {
        return switch (fpsTextFormat) {
            case LABEL_FIRST -> "FPS: " + fps;
            case NUMBER_FIRST -> fps + " FPS";
            case NUMBER_ONLY -> Integer.toString(fps);
        };
    }

    private static boolean textShadow = true;

    public static boolean isTextShadowEnabled() {
        return textShadow;
    }

    public static void setTextShadow(boolean enabled) {
        textShadow = enabled;
        save();
    }

    private static boolean backgroundEnabled = false;

    public static boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public static void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
        save();
    }

    public enum FpsFont {
        DEFAULT("Minecraft"),
        MODERN("Modern"),
        CLASSIC("Classic"),
        RACING("Racing"),
        ARCADE("Arcade");

        private final String displayName;

        FpsFont(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    private static FpsFont fpsFont = FpsFont.DEFAULT;

    public static FpsFont getFpsFont() {
        return fpsFont;
    }

    public static void setFpsFont(FpsFont font) {
        if (font != null) {
            fpsFont = font;
            save();
        }
    }

    private static boolean hideWhenDebugOpen = true;

    public static boolean shouldHideWhenDebugOpen() {
        return hideWhenDebugOpen;
    }

    public static void setHideWhenDebugOpen(boolean hide) {
        hideWhenDebugOpen = hide;
        save();
    }

    /**
     * These values must stay in step with the field initialisers and with the fallbacks in load.
     * All are restored and then saved once.
     */
    public static void resetDefaults() {
        fpsScale = 1.0F;
        fpsColour = FpsColour.WHITE;
        customHexColour = "#FFFFFF";
        fpsPositionX = 0.0F;
        fpsPositionY = 0.0F;
        fpsTextFormat = FpsTextFormat.LABEL_FIRST;
        textShadow = true;
        backgroundEnabled = false;
        fpsFont = FpsFont.DEFAULT;
        hideWhenDebugOpen = true;

        save();
    }

    public static void load() {
        // With no file yet, save writes the current values, which are the initial defaults when
        // called from the constructor.
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }

        Properties properties = new Properties();

        // Each key is parsed on its own, so one malformed value resets only that setting.
        try (InputStream input = Files.newInputStream(CONFIG_FILE)) {
            properties.load(input);

            try {
                float loadedScale =
                        Float.parseFloat(properties.getProperty("fpsScale", "1.0"));
                // Clamped the same way as setFpsScale, so a hand-edited file cannot push the scale
                // out of range.
                fpsScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, loadedScale));
            } catch (NumberFormatException ignored) {
                fpsScale = 1.0F;
            }

            try {
                // valueOf is case-sensitive and matches the name() written by save, so "white"
                // falls back to WHITE via the catch.
                fpsColour =
                        FpsColour.valueOf(properties.getProperty("fpsColour", "WHITE"));
            } catch (IllegalArgumentException ignored) {
                fpsColour = FpsColour.WHITE;
            }

            String loadedHex =
                    properties.getProperty("customHexColour", "#FFFFFF");

            if (isValidHexColour(loadedHex)) {
                customHexColour = normaliseHexColour(loadedHex);
            } else {
                customHexColour = "#FFFFFF";
            }

            try {
                fpsPositionX =
                        clampPosition(Float.parseFloat(properties.getProperty("fpsPositionX", "0.0")));
            } catch (NumberFormatException ignored) {
                fpsPositionX = 0.0F;
            }

            try {
                fpsPositionY =
                        clampPosition(Float.parseFloat(properties.getProperty("fpsPositionY", "0.0")));
            } catch (NumberFormatException ignored) {
                fpsPositionY = 0.0F;
            }

            try {
                fpsTextFormat =
                        FpsTextFormat.valueOf(properties.getProperty("fpsTextFormat", "LABEL_FIRST"));
            } catch (IllegalArgumentException ignored) {
                fpsTextFormat = FpsTextFormat.LABEL_FIRST;
            }

            // parseBoolean yields true only for "true" in any case. Any other text gives false
            // rather than the default, unlike the parsed keys above.
            textShadow =
                    Boolean.parseBoolean(properties.getProperty("textShadow", "true"));

            backgroundEnabled =
                    Boolean.parseBoolean(properties.getProperty("backgroundEnabled", "false"));

            try {
                fpsFont =
                        FpsFont.valueOf(properties.getProperty("fpsFont", "DEFAULT"));
            } catch (IllegalArgumentException ignored) {
                fpsFont = FpsFont.DEFAULT;
            }

            hideWhenDebugOpen =
                    Boolean.parseBoolean(properties.getProperty("hideWhenDebugOpen", "true"));

        } catch (IOException exception) {
            // The error is only logged. Settings keep whatever values they held when the failure
            // occurred, and nothing is rewritten.
            System.err.println("[ZakeysFPS] Failed to load config: " + exception.getMessage());
        }
    }

    /**
     * Always writes all ten keys, replacing the previous file. Key names here must match those
     * read in load.
     */
    public static void save() {
        Properties properties = new Properties();

        properties.setProperty("fpsScale", Float.toString(fpsScale));
        properties.setProperty("fpsColour", fpsColour.name());
        properties.setProperty("customHexColour", customHexColour);
        properties.setProperty("fpsPositionX", Float.toString(fpsPositionX));
        properties.setProperty("fpsPositionY", Float.toString(fpsPositionY));
        properties.setProperty("fpsTextFormat", fpsTextFormat.name());
        properties.setProperty("textShadow", Boolean.toString(textShadow));
        properties.setProperty("backgroundEnabled", Boolean.toString(backgroundEnabled));
        properties.setProperty("fpsFont", fpsFont.name());
        properties.setProperty("hideWhenDebugOpen", Boolean.toString(hideWhenDebugOpen));

        try {
            // Creates the config directory if it is missing; it does nothing if the directory
            // exists.
            Files.createDirectories(CONFIG_FILE.getParent());

            try (OutputStream output = Files.newOutputStream(CONFIG_FILE)) {
                // store also writes the given comment and a timestamp comment line at the top of
                // the file.
                properties.store(output, "ZakeysFPS Settings");
            }

        } catch (IOException exception) {
            System.err.println("[ZakeysFPS] Failed to save config: " + exception.getMessage());
        }
    }
}
