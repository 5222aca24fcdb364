// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Focuses the widget clicked, sends keys and characters to it, and sends drags to whichever widget
 * lies under the pointer, unlike Minecraft, which sends drags to the focused widget and closes the
 * screen on Escape.
 */
public abstract class Screen {

    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
    }

    // Shown at the window's size: the widgets are laid out anew
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public void onClose() {
        minecraft.setScreenAndShow(null);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        focused = widgetAt(event);
        return focused != null && focused.mouseClicked(event);
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        AbstractWidget widget = widgetAt(event);
        return widget != null && widget.mouseDragged(event);
    }

    // No widget here acts on a release
    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean keyPressed(int keyCode) {
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean charTyped(char character) {
        return focused != null && focused.charTyped(character);
    }

    public void render(GuiGraphics graphics) {
        for (AbstractWidget widget : children) {
            if (widget.isVisible()) {
                graphics.text(font, widget.getMessage(), widget.getX(), widget.getY(), 0xFFFFFFFF, true);
            }
        }
    }

    private AbstractWidget widgetAt(MouseButtonEvent event) {
        for (AbstractWidget widget : children) {
            if (widget.isMouseOver(event.x(), event.y())) {
                return widget;
            }
        }

        return null;
    }
}
