/*
 * Defines a key mapping for opening the options screen in its own category and registers both.
 * After every client tick, it opens ZakeysFPSOptionsScreen once per queued press, passing the
 * current screen as the parent to return to.
 */
package uk.torvavik.zakeyfps;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = ZakeysFPS.MOD_ID, value = Dist.CLIENT)
public class ZakeysFPSKeybind {

    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath(ZakeysFPS.MOD_ID, "zakeys_fps"));

    // Default key: GLFW key code 48, the "0" key
    public static final KeyMapping OPEN_OPTIONS = new KeyMapping(
            "key.zakeyfps.open_options",
            48,
            CATEGORY
    );

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // The category is registered along with the mapping that refers to it.
        event.registerCategory(CATEGORY);
        event.register(OPEN_OPTIONS);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Looping drains every press buffered since the last tick, and each press constructs a
        // fresh options screen.
        while (OPEN_OPTIONS.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            mc.gui.setScreen(new ZakeysFPSOptionsScreen(mc.gui.screen()));
        }
    }
}
