// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

public class KeyMapping {

    private final String name;
    private final int keyCode;
    private final Category category;
    private int clicks;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    // The host passes each key press on: one bound to this key's code is a click
    public void press(int pressedKeyCode) {
        if (pressedKeyCode == keyCode) {
            clicks++;
        }
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }

        clicks--;
        return true;
    }

    @Override
    public String toString() {
        return name + " (key " + keyCode + ", " + category.id() + ")";
    }

    public record Category(Identifier id) {
    }
}
