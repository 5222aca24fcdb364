// Stand-in for Minecraft, written from ZakeysFPS's calls: not the game's code.
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

public interface FontDescription {

    FontDescription DEFAULT = new Resource(Identifier.fromNamespaceAndPath("minecraft", "default"));

    record Resource(Identifier id) implements FontDescription {

        @Override
        public String toString() {
            return id.toString();
        }
    }
}
