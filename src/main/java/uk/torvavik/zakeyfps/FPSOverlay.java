/*
 * Draws the current frame rate as a GUI layer above all others, rereading every setting from
 * ZakeysFPSConfig on each frame so that changes show at once. Each frame, the layer formats the
 * FPS number, styles it with the chosen font and measures it. It then maps the stored 0..1
 * position into a box inset 5 pixels from the screen edges, scales the pose, optionally fills a
 * translucent background and draws the text. Font choice maps the config enum to the vanilla
 * default or to one of four font resources in the mod namespace.
 */
package uk.torvavik.zakeyfps;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = ZakeysFPS.MOD_ID, value = Dist.CLIENT)
public class FPSOverlay {

    /**
     * Font descriptions keyed by the mod namespace; this and the next three are built once and
     * returned by getSelectedFont.
     */
    private static final FontDescription.Resource MODERN_FONT =
            new FontDescription.Resource(Identifier.fromNamespaceAndPath(ZakeysFPS.MOD_ID, "modern"));

    private static final FontDescription.Resource CLASSIC_FONT =
            new FontDescription.Resource(Identifier.fromNamespaceAndPath(ZakeysFPS.MOD_ID, "classic"));

    private static final FontDescription.Resource RACING_FONT =
            new FontDescription.Resource(Identifier.fromNamespaceAndPath(ZakeysFPS.MOD_ID, "racing"));

    private static final FontDescription.Resource ARCADE_FONT =
            new FontDescription.Resource(Identifier.fromNamespaceAndPath(ZakeysFPS.MOD_ID, "arcade"));

    @SubscribeEvent
    public static void register(RegisterGuiLayersEvent event) {
        event.registerAboveAll(
                Identifier.fromNamespaceAndPath(ZakeysFPS.MOD_ID, "fps_overlay"),
                (guiGraphics, deltaTracker) -> {
                    Minecraft mc = Minecraft.getInstance();

                    // The early return happens before pushMatrix, so skipping the frame leaves the
                    // pose stack balanced.
                    if (ZakeysFPSConfig.shouldHideWhenDebugOpen()
                            && mc.getDebugOverlay().showDebugScreen()) {
                        return;
                    }

                    String fpsString = ZakeysFPSConfig.formatFpsText(mc.getFps());

                    Component fpsText = createFpsComponent(fpsString);

                    float scale = ZakeysFPSConfig.getFpsScale();
                    int colour = ZakeysFPSConfig.getFpsColourARGB();
                    boolean shadow = ZakeysFPSConfig.isTextShadowEnabled();

                    int textWidth = mc.font.width(fpsText);
                    int textHeight = mc.font.lineHeight;

                    int screenWidth = guiGraphics.guiWidth();
                    int screenHeight = guiGraphics.guiHeight();

                    float positionX = ZakeysFPSConfig.getFpsPositionX();
                    float positionY = ZakeysFPSConfig.getFpsPositionY();

                    float scaledTextWidth = textWidth * scale;
                    float scaledTextHeight = textHeight * scale;

                    // maxX is the furthest left edge that still keeps the scaled text 5 px from
                    // the right border. The Math.max floor keeps the range non-negative when the
                    // text is wider than the screen, which pins it at x=5. Example: screen 320,
                    // text 40 at scale 1.5 gives a scaled width of 60 and maxX = 255.
                    float maxX = Math.max(5.0F, screenWidth - scaledTextWidth - 5.0F);
                    float maxY = Math.max(5.0F, screenHeight - scaledTextHeight - 5.0F);

                    // Position 0 maps to the 5 px inset and 1 maps to maxX. Continuing the
                    // example, positionX 0.5 gives 5 + 0.5 * 250 = 130.
                    float screenX = 5.0F + positionX * (maxX - 5.0F);
                    float screenY = 5.0F + positionY * (maxY - 5.0F);

                    guiGraphics.pose().pushMatrix();
                    guiGraphics.pose().scale(scale, scale);

                    // The pose scale multiplies every coordinate drawn after it, so screen
                    // positions are divided back by scale. For example, 130 / 1.5 = 86.67 rounds
                    // to 87, which lands near 130.5 on screen.
                    int renderX = Math.round(screenX / scale);
                    int renderY = Math.round(screenY / scale);

                    if (ZakeysFPSConfig.isBackgroundEnabled()) {
                        int padding = 3;

                        // Coordinates here are in unscaled text units, so the 3 px padding grows
                        // with scale (4.5 px at 1.5). The 0x90 alpha makes the black fill
                        // semi-transparent.
                        guiGraphics.fill(
                                renderX - padding,
                                renderY - padding,
                                renderX + textWidth + padding,
                                renderY + textHeight + padding,
                                0x90000000
                        );
                    }

                    guiGraphics.text(
                            mc.font,
                            fpsText,
                            renderX,
                            renderY,
                            colour,
                            shadow
                    );

                    // Restores the pose so that later layers are not drawn with this scale.
                    guiGraphics.pose().popMatrix();
                }
        );
    }

    /**
     * The font is carried in the style, so the width measured from this component reflects the
     * chosen font.
     */
    private static Component createFpsComponent(String fpsString) {
        FontDescription fontDescription = getSelectedFont();

        Style style = Style.EMPTY.withFont(fontDescription);

        return Component.literal(fpsString).withStyle(style);
    }

    /**
     * The switch expression has no default, so adding an FpsFont constant fails to compile until a
     * case is added here.
     */
    private static FontDescription getSelectedFont() {
        return switch (ZakeysFPSConfig.getFpsFont()) {
            case DEFAULT -> FontDescription.DEFAULT;
            case MODERN -> MODERN_FONT;
            case CLASSIC -> CLASSIC_FONT;
            case RACING -> RACING_FONT;
            case ARCADE -> ARCADE_FONT;
        };
    }
}
