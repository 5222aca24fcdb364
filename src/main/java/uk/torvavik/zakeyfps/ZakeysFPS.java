/*
 * Client-only mod entry point whose constructor loads the saved overlay settings.
 */
package uk.torvavik.zakeyfps;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = ZakeysFPS.MOD_ID, dist = Dist.CLIENT)
public class ZakeysFPS {

    public static final String MOD_ID = "zakeyfps";

    public ZakeysFPS() {
        ZakeysFPSConfig.load();
    }
}
