// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.network.chat;

public record Style(FontDescription font) {

    public static final Style EMPTY = new Style(FontDescription.DEFAULT);

    public Style withFont(FontDescription font) {
        return new Style(font);
    }
}
