// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Appends typed characters at the end up to the max length, drops the last on Backspace and passes
 * each change to the responder; getMessage gives the typed text, unlike Minecraft, where it
 * returns the label.
 */
public class EditBox extends AbstractWidget {

    // GLFW's key code for Backspace
    private static final int BACKSPACE = 259;

    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private Consumer<String> responder = value -> {
    };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    // The box shows the text in it
    @Override
    public Component getMessage() {
        return Component.literal(value);
    }

    @Override
    public boolean keyPressed(int keyCode) {
        if (keyCode != BACKSPACE || !canEdit() || value.isEmpty()) {
            return false;
        }

        change(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public boolean charTyped(char character) {
        if (!canEdit() || value.length() >= maxLength) {
            return false;
        }

        change(value + character);
        return true;
    }

    private boolean canEdit() {
        return isVisible() && editable;
    }

    private void change(String newValue) {
        value = newValue;
        responder.accept(newValue);
    }
}
