/*
 * Builds the mod's options menu, where each control reads a setting from ZakeysFPSConfig, writes
 * the changed value back and then relabels itself from the config. The cycling buttons step
 * through their enum in declaration order and wrap round. The colour cycle also shows or hides the
 * hex text box, which is only usable when the colour is CUSTOM. Resetting replaces this screen
 * with a freshly built one, so every label is re-read from the config. Closing returns to the
 * screen that opened this one, and "Move FPS" opens the drag-to-position screen.
 */
package uk.torvavik.zakeyfps;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ZakeysFPSOptionsScreen extends Screen {

    /**
     * The screen to return to on Done or close; it is also passed on when reset rebuilds the menu,
     * so closing still leads back to the original caller.
     */
    private final Screen parentScreen;

    /**
     * The buttons are kept as fields so their click handlers can replace their labels after
     * changing the config; they are only assigned in init().
     */
    private Button colourButton;
    private Button formatButton;
    private Button shadowButton;
    private Button backgroundButton;
    private Button debugButton;
    private Button fontButton;
    private Button moveButton;

    private EditBox hexColourBox;

    public ZakeysFPSOptionsScreen(Screen parentScreen) {
        super(Component.literal("ZakeysFPS Options"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        // Two 150-wide columns with a 10-pixel gap span 310 pixels centred on the screen: the left
        // column starts at centreX - 155 and the right column ends at centreX + 5 + 150 = centreX
        // + 155. Full-width controls therefore use width 310.
        int centreX = this.width / 2;
        int startY = this.height / 2 - 100;
        int leftButtonX = centreX - 155;
        int rightButtonX = centreX + 5;
        int buttonWidth = 150;
        int rowSpacing = 30;
        int buttonHeight = 20;

        addRenderableWidget(new FpsScaleSlider(
                leftButtonX,
                startY,
                310,
                buttonHeight
        ));

        colourButton = addRenderableWidget(Button.builder(
                        getColourButtonText(),
                        button -> cycleColour()
                )
                .bounds(leftButtonX, startY + rowSpacing, buttonWidth, buttonHeight)
                .build()
        );

        formatButton = addRenderableWidget(Button.builder(
                        getFormatButtonText(),
                        button -> cycleTextFormat()
                )
                .bounds(rightButtonX, startY + rowSpacing, buttonWidth, buttonHeight)
                .build()
        );

        // The box sits 5 pixels above its nominal row, and later rows move up 10 pixels, which
        // tightens the gaps around it.
        hexColourBox = new EditBox(
                this.font,
                leftButtonX,
                startY + rowSpacing * 2 - 5,
                buttonWidth,
                buttonHeight,
                Component.literal("Custom FPS Colour")
        );

        // Seven characters leaves room for a leading '#' and six hex digits.
        hexColourBox.setMaxLength(7);
        hexColourBox.setValue(ZakeysFPSConfig.getCustomHexColour());

        // The config is only written when the text passes validation, so invalid text stays in the
        // box without changing the saved colour.
        hexColourBox.setResponder(value -> {
            if (ZakeysFPSConfig.isValidHexColour(value)) {
                ZakeysFPSConfig.setCustomHexColour(value);
            }
        });

        addRenderableWidget(hexColourBox);
        // Called once the box exists, so its initial visibility matches the colour already stored
        // in the config.
        updateHexBoxState();

        shadowButton = addRenderableWidget(Button.builder(
                        getShadowButtonText(),
                        button -> toggleTextShadow()
                )
                .bounds(leftButtonX, startY + rowSpacing * 3 - 10, buttonWidth, buttonHeight)
                .build()
        );

        backgroundButton = addRenderableWidget(Button.builder(
                        getBackgroundButtonText(),
                        button -> toggleBackground()
                )
                .bounds(rightButtonX, startY + rowSpacing * 3 - 10, buttonWidth, buttonHeight)
                .build()
        );

        debugButton = addRenderableWidget(Button.builder(
                        getDebugButtonText(),
                        button -> toggleDebugVisibility()
                )
                .bounds(leftButtonX, startY + rowSpacing * 4 - 10, buttonWidth, buttonHeight)
                .build()
        );

        fontButton = addRenderableWidget(Button.builder(
                        getFontButtonText(),
                        button -> cycleFont()
                )
                .bounds(rightButtonX, startY + rowSpacing * 4 - 10, buttonWidth, buttonHeight)
                .build()
        );

        moveButton = addRenderableWidget(Button.builder(
                        Component.literal("Move FPS"),
                        button -> openPositionScreen()
                )
                .bounds(leftButtonX, startY + rowSpacing * 5 - 10, 310, buttonHeight)
                .build()
        );

        addRenderableWidget(Button.builder(
                        Component.literal("Reset to Defaults"),
                        button -> resetDefaults()
                )
                .bounds(leftButtonX, startY + rowSpacing * 6 - 10, buttonWidth, buttonHeight)
                .build()
        );

        addRenderableWidget(Button.builder(
                        Component.literal("Done"),
                        button -> onClose()
                )
                .bounds(rightButtonX, startY + rowSpacing * 6 - 10, buttonWidth, buttonHeight)
                .build()
        );
    }

    private Component getColourButtonText() {
        return Component.literal("Colour: " + ZakeysFPSConfig.getFpsColour().getDisplayName());
    }

    /**
     * Advances to the next enum constant by ordinal and wraps with modulo; with three constants,
     * index 2 becomes (2 + 1) % 3 = 0.
     */
    private void cycleColour() {
        ZakeysFPSConfig.FpsColour[] colours = ZakeysFPSConfig.FpsColour.values();
        ZakeysFPSConfig.FpsColour current = ZakeysFPSConfig.getFpsColour();

        int index = current.ordinal();
        index = (index + 1) % colours.length;

        ZakeysFPSConfig.setFpsColour(colours[index]);

        if (colourButton != null) {
            colourButton.setMessage(getColourButtonText());
        }

        // The new colour may have switched to or away from CUSTOM, so the hex box must be shown or
        // hidden again.
        updateHexBoxState();
    }

    /**
     * The null check covers calls made before init() has created the box.
     */
    private void updateHexBoxState() {
        if (hexColourBox == null) {
            return;
        }

        boolean custom = ZakeysFPSConfig.getFpsColour() == ZakeysFPSConfig.FpsColour.CUSTOM;

        hexColourBox.setVisible(custom);
        // Setting both visibility and editability keeps the hidden box from taking typed input.
        hexColourBox.setEditable(custom);
    }

    private Component getFormatButtonText() {
        return Component.literal("Format: " + ZakeysFPSConfig.getFpsTextFormat().getDisplayName());
    }

    /**
     * Uses the same ordinal-and-wrap cycling as cycleColour, with no hex box to update.
     */
    private void cycleTextFormat() {
        ZakeysFPSConfig.FpsTextFormat[] formats = ZakeysFPSConfig.FpsTextFormat.values();
        ZakeysFPSConfig.FpsTextFormat current = ZakeysFPSConfig.getFpsTextFormat();

        int index = current.ordinal();
        index = (index + 1) % formats.length;

        ZakeysFPSConfig.setFpsTextFormat(formats[index]);

        if (formatButton != null) {
            formatButton.setMessage(getFormatButtonText());
        }
    }

    private Component getShadowButtonText() {
        return Component.literal("Text Shadow: " + onOff(ZakeysFPSConfig.isTextShadowEnabled()));
    }

    private void toggleTextShadow() {
        ZakeysFPSConfig.setTextShadow(!ZakeysFPSConfig.isTextShadowEnabled());

        if (shadowButton != null) {
            shadowButton.setMessage(getShadowButtonText());
        }
    }

    private Component getBackgroundButtonText() {
        return Component.literal("Background: " + onOff(ZakeysFPSConfig.isBackgroundEnabled()));
    }

    private void toggleBackground() {
        ZakeysFPSConfig.setBackgroundEnabled(!ZakeysFPSConfig.isBackgroundEnabled());

        if (backgroundButton != null) {
            backgroundButton.setMessage(getBackgroundButtonText());
        }
    }

    private Component getDebugButtonText() {
        return Component.literal("Hide During F3: " + onOff(ZakeysFPSConfig.shouldHideWhenDebugOpen()));
    }

    private void toggleDebugVisibility() {
        ZakeysFPSConfig.setHideWhenDebugOpen(!ZakeysFPSConfig.shouldHideWhenDebugOpen());

        if (debugButton != null) {
            debugButton.setMessage(getDebugButtonText());
        }
    }

    private Component getFontButtonText() {
        return Component.literal("Font: " + ZakeysFPSConfig.getFpsFont().getDisplayName());
    }

    /**
     * Uses the same wrapping cycle as the other enum buttons.
     */
    private void cycleFont() {
        ZakeysFPSConfig.FpsFont[] fonts = ZakeysFPSConfig.FpsFont.values();
        ZakeysFPSConfig.FpsFont current = ZakeysFPSConfig.getFpsFont();

        int index = current.ordinal();
        index = (index + 1) % fonts.length;

        ZakeysFPSConfig.setFpsFont(fonts[index]);

        if (fontButton != null) {
            fontButton.setMessage(getFontButtonText());
        }
    }

    private void openPositionScreen() {
        if (minecraft != null) {
            // Passes this screen as the parent, so leaving the position screen comes back here.
            minecraft.setScreenAndShow(new ZakeysFPSPositionScreen(this));
        }
    }

    /**
     * Rather than updating each widget, a new options screen is built so every label and the
     * slider reflect the defaults, keeping the same parent.
     */
    private void resetDefaults() {
        ZakeysFPSConfig.resetDefaults();

        if (minecraft != null) {
            minecraft.setScreenAndShow(new ZakeysFPSOptionsScreen(parentScreen));
        }
    }

    private String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    @Override
    public void onClose() {
        if (minecraft != null) {
            minecraft.setScreenAndShow(parentScreen);
        }
    }

    /**
     * Bridges the slider's 0–1 value and the configured scale, which covers 1.5 units upwards from
     * MIN_SCALE.
     */
    private static class FpsScaleSlider extends AbstractSliderButton {

        public FpsScaleSlider(int x, int y, int width, int height) {
            super(
                    x,
                    y,
                    width,
                    height,
                    Component.empty(),
                    scaleToSliderValue(ZakeysFPSConfig.getFpsScale())
            );

            // The slider is created with an empty label, so the percentage text is set straight
            // away.
            updateMessage();
        }

        /**
         * Inverse of sliderValueToScale: a scale of MIN_SCALE + 0.75 gives 0.75 / 1.5 = 0.5.
         */
        private static double scaleToSliderValue(float scale) {
            return (scale - ZakeysFPSConfig.MIN_SCALE) / 1.5f;
        }

        /**
         * A slider value of 0.5 gives MIN_SCALE + 0.75, and a value of 1.0 gives MIN_SCALE + 1.5.
         */
        private static float sliderValueToScale(double sliderValue) {
            return (float) (ZakeysFPSConfig.MIN_SCALE + sliderValue * 1.5f);
        }

        @Override
        protected void updateMessage() {
            // Shows the scale as a rounded percentage, so a scale of 1.25 is shown as 125%.
            int percentage = Math.round(sliderValueToScale(this.value) * 100.0f);

            this.setMessage(Component.literal("FPS Size: " + percentage + "%"));
        }

        @Override
        protected void applyValue() {
            // Every change to the slider value writes the new scale to the config immediately.
            ZakeysFPSConfig.setFpsScale(sliderValueToScale(this.value));
        }
    }
}
