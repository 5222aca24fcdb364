// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {

    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public boolean mouseClicked(MouseButtonEvent event) {
        return mouseDragged(event);
    }

    // The pointer's x across the slider sets its value, from 0 at the left edge to 1 at the right
    @Override
    public boolean mouseDragged(MouseButtonEvent event) {
        // Minecraft's slider measures from 4 px inside each end instead.
        value = Math.max(0.0D, Math.min(1.0D, (event.x() - getX()) / (getWidth() - 1)));
        updateMessage();
        applyValue();
        return true;
    }
}
