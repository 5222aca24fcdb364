// The example: it plays the game client's part for ZakeysFPS, as Minecraft and NeoForge's loader would.
// A stand-in written from this mod's calls, not the game's code, and not in the mod's jar.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import uk.torvavik.zakeyfps.FPSOverlay;
import uk.torvavik.zakeyfps.ZakeysFPS;
import uk.torvavik.zakeyfps.ZakeysFPSKeybind;

public class Main {

    // GLFW's key code for F3, which opens and closes the debug screen
    public static final int F3 = 292;

    public final Minecraft minecraft;
    public final RegisterKeyMappingsEvent keyMappings;
    public final RegisterGuiLayersEvent guiLayers;

    private final IEventBus bus = BusBuilder.builder().build();

    // The loader's part: construct the @Mod class, register the @EventBusSubscriber classes, post the registrations
    public Main(int width, int height) {
        minecraft = new Minecraft(width, height);

        new ZakeysFPS();
        bus.register(FPSOverlay.class);
        bus.register(ZakeysFPSKeybind.class);

        keyMappings = bus.post(new RegisterKeyMappingsEvent());
        guiLayers = bus.post(new RegisterGuiLayersEvent());
    }

    // One frame: the tick, then the GUI layers and the open screen, drawn as lines
    public List<String> frame() {
        // A tick on every frame here; the game ticks 20 times a second however many frames it
        // draws.
        bus.post(new ClientTickEvent.Post());

        GuiGraphics graphics = new GuiGraphics(minecraft.width, minecraft.height);
        guiLayers.layers.values().forEach(layer -> layer.render(graphics, DeltaTracker.ZERO));

        if (screen() != null) {
            screen().render(graphics);
        }

        return graphics.lines;
    }

    public Screen screen() {
        return minecraft.screen;
    }

    public void pressKey(int keyCode) {
        if (keyCode == F3) {
            minecraft.getDebugOverlay().toggleOverlay();
        }

        keyMappings.mappings.forEach(mapping -> mapping.press(keyCode));

        if (screen() != null) {
            screen().keyPressed(keyCode);
        }
    }

    public void type(String text) {
        for (char character : text.toCharArray()) {
            screen().charTyped(character);
        }
    }

    public void click(double x, double y, int button) {
        screen().mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    public void drag(double x, double y, int button) {
        screen().mouseDragged(new MouseButtonEvent(x, y, button), 0.0D, 0.0D);
    }

    public void release(double x, double y, int button) {
        screen().mouseReleased(new MouseButtonEvent(x, y, button));
    }

    public static void main(String[] args) {
        Main game = new Main(480, 270);
        game.minecraft.setFps(60);

        System.out.println("Frame 1, no screen open:");
        game.frame().forEach(System.out::println);

        game.pressKey(48);

        System.out.println("Frame 2, after key 0:");
        game.frame().forEach(System.out::println);
    }
}
