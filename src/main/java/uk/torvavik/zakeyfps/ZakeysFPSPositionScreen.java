/*
 * Lets the player drag a preview of the FPS text to place it on screen, then stores that place in
 * the config as fractions of the available area. On opening, the stored fractions are converted to
 * pixels to place the preview. A left-click on the preview starts a drag, drag events move the
 * preview while keeping it inside a margin, and releasing the button saves the new place. Closing
 * the screen also saves before going back to the parent screen.
 */
package uk.torvavik.zakeyfps;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ZakeysFPSPositionScreen extends Screen {

    private final Screen parentScreen;

    private Button fpsPreviewButton;

    /**
     * True only between a left-click on the preview and the matching release.
     */
    private boolean dragging = false;

    /**
     * The distance from the preview's top-left corner to the point that was grabbed, so the
     * preview moves without jumping its corner to the cursor.
     */
    private double dragOffsetX = 0.0D;
    private double dragOffsetY = 0.0D;

    /**
     * The preview uses a fixed size, and the pixel mappings and bounds below are all based on
     * these values.
     */
    private int previewWidth = 100;
    private int previewHeight = 20;

    public ZakeysFPSPositionScreen(Screen parentScreen) {
        super(Component.literal("Move FPS"));
        this.parentScreen = parentScreen;
    }

    @Override
    protected void init() {
        int startX = positionToScreenX(ZakeysFPSConfig.getFpsPositionX());
        int startY = positionToScreenY(ZakeysFPSConfig.getFpsPositionY());

        // The preview is labelled with a sample reading of 144 in the current format; its click
        // action does nothing because mouseClicked handles presses on it.
        fpsPreviewButton = addRenderableWidget(Button.builder(
                        Component.literal(ZakeysFPSConfig.formatFpsText(144)),
                        button -> {
                        }
                )
                .bounds(startX, startY, previewWidth, previewHeight)
                .build()
        );

        addRenderableWidget(Button.builder(
                        Component.literal("Reset Position"),
                        button -> resetPosition()
                )
                .bounds(this.width / 2 - 105, this.height - 30, 100, 20)
                .build()
        );

        addRenderableWidget(Button.builder(
                        Component.literal("Done"),
                        button -> this.onClose()
                )
                .bounds(this.width / 2 + 5, this.height - 30, 100, 20)
                .build()
        );
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean doubleClick) {
        // Button 0 is the left mouse button. Returning true before calling super means the preview
        // button's own click handling never runs.
        if (mouseButtonEvent.button() == 0 && isInsidePreview(mouseButtonEvent.x(), mouseButtonEvent.y())) {
            dragging = true;

            dragOffsetX = mouseButtonEvent.x() - fpsPreviewButton.getX();
            dragOffsetY = mouseButtonEvent.y() - fpsPreviewButton.getY();

            return true;
        }

        return super.mouseClicked(mouseButtonEvent, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent mouseButtonEvent, double dragX, double dragY) {
        if (dragging && mouseButtonEvent.button() == 0) {
            int newX = (int) Math.round(mouseButtonEvent.x() - dragOffsetX);
            int newY = (int) Math.round(mouseButtonEvent.y() - dragOffsetY);

            movePreview(newX, newY);

            return true;
        }

        return super.mouseDragged(mouseButtonEvent, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent mouseButtonEvent) {
        if (dragging && mouseButtonEvent.button() == 0) {
            dragging = false;

            saveCurrentPosition();

            return true;
        }

        return super.mouseReleased(mouseButtonEvent);
    }

    private void movePreview(int x, int y) {
        if (fpsPreviewButton == null) {
            return;
        }

        // A 5-pixel margin is kept on the left, top and right; the bottom limit is 40 pixels up so
        // the preview stays above the buttons at height - 30. Math.max keeps the limit at 5 or
        // more on very small windows.
        int maxX = Math.max(5, this.width - previewWidth - 5);
        int maxY = Math.max(5, this.height - previewHeight - 40);

        int clampedX = Math.max(5, Math.min(maxX, x));
        int clampedY = Math.max(5, Math.min(maxY, y));

        fpsPreviewButton.setX(clampedX);
        fpsPreviewButton.setY(clampedY);
    }

    private void saveCurrentPosition() {
        if (fpsPreviewButton == null) {
            return;
        }

        // These sizes match the clamp range: x runs from 5 to width - 105, which is width - 110
        // pixels, so the farthest position saves as 1.0. For a width of 400, x = 150 saves as (150
        // - 5) / 290 = 0.5. Math.max(1, …) prevents division by zero.
        int usableWidth = Math.max(1, this.width - previewWidth - 10);
        int usableHeight = Math.max(1, this.height - previewHeight - 45);

        float positionX = (fpsPreviewButton.getX() - 5) / (float) usableWidth;
        float positionY = (fpsPreviewButton.getY() - 5) / (float) usableHeight;

        ZakeysFPSConfig.setFpsPosition(positionX, positionY);
    }

    /**
     * Inverse of saveCurrentPosition: with width 400, a fraction of 0.5 gives 5 + round(0.5 × 290)
     * = 150.
     */
    private int positionToScreenX(float positionX) {
        int usableWidth = Math.max(1, this.width - previewWidth - 10);

        return 5 + Math.round(positionX * usableWidth);
    }

    private int positionToScreenY(float positionY) {
        int usableHeight = Math.max(1, this.height - previewHeight - 45);

        return 5 + Math.round(positionY * usableHeight);
    }

    private boolean isInsidePreview(double x, double y) {
        if (fpsPreviewButton == null) {
            return false;
        }

        // The edges count as inside because the comparisons are inclusive.
        return x >= fpsPreviewButton.getX()
                && x <= fpsPreviewButton.getX() + previewWidth
                && y >= fpsPreviewButton.getY()
                && y <= fpsPreviewButton.getY() + previewHeight;
    }

    /**
     * Puts the preview back at the top-left corner (5, 5); closing the screen then saves this as
     * fractions 0, 0.
     */
    private void resetPosition() {
        ZakeysFPSConfig.resetFpsPosition();

        if (fpsPreviewButton != null) {
            fpsPreviewButton.setX(positionToScreenX(0.0f));
            fpsPreviewButton.setY(positionToScreenY(0.0f));
        }
    }

    @Override
    public void onClose() {
        // Saved here as well as on release, so the position is stored even if the screen closes
        // without a release event.
        saveCurrentPosition();

        if (minecraft != null) {
            minecraft.setScreenAndShow(parentScreen);
        }
    }
}
