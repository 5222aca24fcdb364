// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.network.chat;

public record Component(String text, Style style) {

    public static Component literal(String text) {
        return new Component(text, Style.EMPTY);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(Style style) {
        return new Component(text, style);
    }
}
