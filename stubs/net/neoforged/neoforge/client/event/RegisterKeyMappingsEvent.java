// Stand-in for NeoForge, written from ZakeysFPS's calls: not the loader's code.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

/**
 * Only stores its arguments in lists, unlike NeoForge, whose event adds each mapping to the game's
 * key options.
 */
public class RegisterKeyMappingsEvent extends Event {

    public final List<KeyMapping.Category> categories = new ArrayList<>();
    public final List<KeyMapping> mappings = new ArrayList<>();

    public void registerCategory(KeyMapping.Category category) {
        categories.add(category);
    }

    public void register(KeyMapping mapping) {
        mappings.add(mapping);
    }
}
