/*
 * Exercises the mod end to end through the Main stub: each test calls start to wipe the static
 * config, write or delete the settings file and launch a fresh 480 by 270 game at a fixed 60 FPS.
 * The tests then drive keys, clicks, drags and typing, and read back the drawn frame lines, the
 * widget labels and the saved properties. A key press must be followed by frame before the options
 * open, since frame posts the client tick. Widgets are found by the leading text of their message,
 * in screen order.
 */
package uk.torvavik.zakeyfps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;

// Each test plays the game as the example does; the settings file lies under target/test-game/config
class ZakeysFPSTest {

    /**
     * Relative to the working directory, like the stub's FMLPaths.CONFIGDIR, so the test reads and
     * writes the file the mod loads.
     */
    private static final Path SETTINGS = Path.of("config", "zakeyfps.properties");
    private static final String DEFAULT_OVERLAY =
            "text \"FPS: 60\" at 5.0,5.0 size 1.0 colour FFFFFFFF font minecraft:default shadow on";

    private Main game;

    // A fresh launch with this settings file, or none when null
    private void start(String settings) throws IOException {
        // The config is static, so without this a value from an earlier test would survive into
        // this launch.
        ZakeysFPSConfig.resetDefaults();
        // Removed first so the mod finds only this test's file, or none, in which case it writes
        // the defaults.
        Files.deleteIfExists(SETTINGS);

        if (settings != null) {
            Files.writeString(SETTINGS, settings);
        }

        game = new Main(480, 270);
        game.minecraft.setFps(60);
    }

    private void openOptions() {
        // 48 is GLFW's key code for 0, the key the options mapping is bound to.
        game.pressKey(48);
        game.frame();
    }

    private Properties saved() throws IOException {
        Properties properties = new Properties();

        try (Reader reader = Files.newBufferedReader(SETTINGS)) {
            properties.load(reader);
        }

        return properties;
    }

    private AbstractWidget widget(String text) {
        // Matches by prefix, such as "Colour" for "Colour: White", counts hidden widgets too and
        // throws NoSuchElementException when none matches.
        return game.screen().children().stream()
                .filter(widget -> widget.getMessage().text().startsWith(text))
                .findFirst()
                .orElseThrow();
    }

    private void click(String text) {
        AbstractWidget widget = widget(text);
        game.click(widget.getX() + 1, widget.getY() + 1, 0);
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();

        for (AbstractWidget widget : game.screen().children()) {
            // Hidden widgets are left out, so the custom hex box shows here only while the colour
            // is Custom.
            if (widget.isVisible()) {
                labels.add(widget.getMessage().text());
            }
        }

        return labels;
    }

    @Test
    void startWritesAMissingSettingsFileWithTheDefaults() throws IOException {
        start(null);

        assertEquals(Map.of("fpsScale", "1.0", "fpsColour", "WHITE", "customHexColour", "#FFFFFF",
                "fpsPositionX", "0.0", "fpsPositionY", "0.0", "fpsTextFormat", "LABEL_FIRST",
                "textShadow", "true", "backgroundEnabled", "false", "fpsFont", "DEFAULT",
                "hideWhenDebugOpen", "true"), saved());
        assertEquals(List.of(DEFAULT_OVERLAY), game.frame());
    }

    @Test
    void badSettingsFallBackWhileTheGoodOnesLoad() throws IOException {
        // Each bad value falls back to its default on its own, while the valid format and font
        // still load, giving "60 FPS" in the arcade font.
        start("fpsScale=big\nfpsColour=MAUVE\ncustomHexColour=#GGG\nfpsTextFormat=NUMBER_FIRST\nfpsFont=ARCADE\n");

        assertEquals(1.0F, ZakeysFPSConfig.getFpsScale());
        assertEquals(ZakeysFPSConfig.FpsColour.WHITE, ZakeysFPSConfig.getFpsColour());
        assertEquals("#FFFFFF", ZakeysFPSConfig.getCustomHexColour());
        assertEquals(List.of("text \"60 FPS\" at 5.0,5.0 size 1.0 colour FFFFFFFF font zakeyfps:arcade shadow on"),
                game.frame());

        // Out of range: the scale and the place are kept to their limits
        start("fpsScale=9\nfpsPositionX=-3\nfpsPositionY=4\n");

        // 9 is cut to the 2.0 maximum, -3 to 0.0 and 4 to 1.0.
        assertEquals(2.0F, ZakeysFPSConfig.getFpsScale());
        assertEquals(0.0F, ZakeysFPSConfig.getFpsPositionX());
        assertEquals(1.0F, ZakeysFPSConfig.getFpsPositionY());
    }

    @Test
    void overlayDrawsTheChosenStyleAtTheSavedPlace() throws IOException {
        start("fpsColour=CUSTOM\ncustomHexColour=12ab34\nfpsScale=2.0\nfpsFont=RACING\nbackgroundEnabled=true\n"
                + "textShadow=false\nfpsTextFormat=NUMBER_ONLY\nfpsPositionX=1.0\nfpsPositionY=1.0\n");

        // Scale 2 turns the two 6 by 9 px glyphs of "60" into a 24 by 18 box, so it ends at
        // 476,266 in the 480 by 270 window; the fill comes first, under the text.
        assertEquals(List.of("fill 446.0,242.0 to 482.0,272.0 colour 90000000",
                        "text \"60\" at 452.0,248.0 size 2.0 colour FF12AB34 font zakeyfps:racing shadow off"),
                game.frame());
    }

    @Test
    void overlayHidesDuringF3OnlyWhenSetTo() throws IOException {
        start(null);
        // F3 toggles the stub's debug overlay, and Hide During F3 is on by default, so nothing is
        // drawn.
        game.pressKey(Main.F3);

        assertEquals(List.of(), game.frame());

        openOptions();
        click("Hide During F3");

        // Index 0 because the layers draw before the open options screen adds its widget lines.
        assertEquals(DEFAULT_OVERLAY, game.frame().get(0));
    }

    @Test
    void keyZeroOpensTheOptionsOverTheOpenScreenWhichBecomesItsParent() throws IOException {
        start(null);
        Screen pauseScreen = new Screen(Component.literal("Game Menu")) {
        };
        game.minecraft.setScreenAndShow(pauseScreen);

        assertEquals("[key.zakeyfps.open_options (key 48, zakeyfps:zakeys_fps)]", game.keyMappings.mappings.toString());
        assertEquals("zakeyfps:zakeys_fps", game.keyMappings.categories.get(0).id().toString());

        // 49 is GLFW's key 1, which nothing is bound to, so the pause screen stays.
        game.pressKey(49);
        game.frame();
        assertSame(pauseScreen, game.screen());

        openOptions();
        assertInstanceOf(ZakeysFPSOptionsScreen.class, game.screen());

        click("Done");
        assertSame(pauseScreen, game.screen());
    }

    @Test
    void optionsScreenChangesSavesAndResetsEachSetting() throws IOException {
        start(null);
        openOptions();
        AbstractWidget slider = widget("FPS Size");

        // At the very left edge the stub's slider value is 0, shown as 50%; the drag to the last
        // pixel gives 1, shown as 200%.
        game.click(slider.getX(), slider.getY() + 1, 0);
        assertEquals("FPS Size: 50%", slider.getMessage().text());

        game.drag(slider.getX() + slider.getWidth() - 1, slider.getY() + 1, 0);
        click("Format");
        click("Text Shadow");
        click("Background");
        click("Hide During F3");
        click("Font");

        assertEquals(List.of("FPS Size: 200%", "Colour: White", "Format: 144 FPS", "Text Shadow: OFF",
                "Background: ON", "Hide During F3: OFF", "Font: Modern", "Move FPS", "Reset to Defaults", "Done"),
                labels());
        Properties saved = saved();
        assertEquals(List.of("2.0", "NUMBER_FIRST", "false", "true", "false", "MODERN"),
                List.of(saved.getProperty("fpsScale"), saved.getProperty("fpsTextFormat"),
                        saved.getProperty("textShadow"), saved.getProperty("backgroundEnabled"),
                        saved.getProperty("hideWhenDebugOpen"), saved.getProperty("fpsFont")));

        Screen changed = game.screen();
        click("Reset to Defaults");

        // Reset builds a new screen rather than relabelling this one's widgets.
        assertNotSame(changed, game.screen());
        assertEquals(List.of("FPS Size: 100%", "Colour: White", "Format: FPS: 144", "Text Shadow: ON",
                "Background: OFF", "Hide During F3: ON", "Font: Minecraft", "Move FPS", "Reset to Defaults", "Done"),
                labels());
        assertEquals("1.0", saved().getProperty("fpsScale"));

        click("Done");
        assertNull(game.screen());
    }

    @Test
    void colourCyclesToCustomWhoseHexBoxTakesOnlyAValidHex() throws IOException {
        start(null);
        openOptions();
        AbstractWidget hexBox = widget("#FFFFFF");

        game.click(hexBox.getX() + 1, hexBox.getY() + 1, 0);
        game.type("12ab34");
        // The box is hidden while the colour is White, so the click gives it no focus and the
        // typing is lost.
        assertEquals("#FFFFFF", hexBox.getMessage().text());

        List<String> colours = new ArrayList<>();
        // Nine presses step from White through the eight named colours to Custom; the tenth,
        // below, wraps back to White.
        for (int i = 0; i < 9; i++) {
            click("Colour");
            colours.add(widget("Colour").getMessage().text());
        }

        assertEquals(List.of("Colour: Red", "Colour: Orange", "Colour: Yellow", "Colour: Green", "Colour: Cyan",
                "Colour: Blue", "Colour: Purple", "Colour: Pink", "Colour: Custom"), colours);
        assertTrue(hexBox.isVisible());

        game.click(hexBox.getX() + 1, hexBox.getY() + 1, 0);
        for (int i = 0; i < 7; i++) {
            // 259 is Backspace; seven of them clear the seven characters of "#FFFFFF".
            game.pressKey(259);
        }
        game.type("12ab34");

        // Typed in lower case without "#", the hex is saved upper case with "#", and the overlay
        // colour gets alpha FF.
        assertEquals("#12AB34", saved().getProperty("customHexColour"));
        assertTrue(game.frame().get(0).contains("colour FF12AB34"));

        game.type("z");
        // The box keeps the invalid text while the config keeps the last valid hex.
        assertEquals("12ab34z", hexBox.getMessage().text());
        assertEquals("#12AB34", ZakeysFPSConfig.getCustomHexColour());

        click("Colour");
        assertEquals("Colour: White", widget("Colour").getMessage().text());
        assertFalse(hexBox.isVisible());
    }

    @Test
    void moveScreenDragsThePreviewWithTheLeftButtonAndSavesItsPlace() throws IOException {
        start(null);
        openOptions();
        click("Format");
        Screen options = game.screen();
        click("Move FPS");

        assertInstanceOf(ZakeysFPSPositionScreen.class, game.screen());
        AbstractWidget preview = widget("144 FPS");

        // Button 1 is the right button, which leaves the preview where it was.
        game.click(10, 10, 1);
        game.drag(200, 100, 1);
        game.release(200, 100, 1);
        assertEquals(List.of(5, 5), List.of(preview.getX(), preview.getY()));

        game.click(10, 10, 0);
        // Dragged far beyond the window, the preview stops at its far corner and the place is
        // saved as 1.0,1.0.
        game.drag(1000, 1000, 0);
        game.release(1000, 1000, 0);

        assertEquals(List.of(375, 210), List.of(preview.getX(), preview.getY()));
        assertEquals(List.of("1.0", "1.0"), List.of(saved().getProperty("fpsPositionX"), saved().getProperty("fpsPositionY")));

        click("Done");
        assertSame(options, game.screen());
        // "60 FPS" is 36 by 9 px, so position 1,1 puts it 5 px in from the right and bottom: 480 -
        // 5 - 36 = 439 and 270 - 5 - 9 = 256.
        assertEquals("text \"60 FPS\" at 439.0,256.0 size 1.0 colour FFFFFFFF font minecraft:default shadow on",
                game.frame().get(0));

        click("Move FPS");
        preview = widget("144 FPS");
        assertEquals(List.of(375, 210), List.of(preview.getX(), preview.getY()));

        click("Reset Position");
        assertEquals(List.of(5, 5), List.of(preview.getX(), preview.getY()));
        assertEquals(0.0F, ZakeysFPSConfig.getFpsPositionX());
    }
}
