/*
 * Declares the client settings that the overlay reads on every render: one display section of five
 * bounded integers for position, scale, line count and background opacity. The static block runs
 * once, when the class is first initialized, and both builds the spec and registers it as a client
 * config.
 */
package com.example.ingamelogdisplay.client;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class ClientConfig {
    public static ForgeConfigSpec CLIENT_CONFIG;

    public static ForgeConfigSpec.IntValue POS_X;
    public static ForgeConfigSpec.IntValue POS_Y;
    public static ForgeConfigSpec.IntValue FONT_SIZE;
    public static ForgeConfigSpec.IntValue MAX_LINES;
    public static ForgeConfigSpec.IntValue BACKGROUND_ALPHA;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.comment("In-game Log Display Client Configuration").push("display");

        // Counted inward from the right edge, because the renderer subtracts it from the screen
        // width; 10 puts the panel's right side 10 pixels in.
        POS_X = builder.comment("X offset from right edge of screen").defineInRange("posX", 10, 0, 1000);
        POS_Y = builder.comment("Y offset from top edge of screen").defineInRange("posY", 10, 0, 1000);
        // The scale is used as a divisor when rendering, so it must be at least 1
        FONT_SIZE = builder.comment("Font size (scale)").defineInRange("fontSize", 1, 1, 5);
        MAX_LINES = builder.comment("Maximum number of lines to display").defineInRange("maxLines", 15, 1, 100);
        // Shifted into the top byte of the panel's background colour.
        BACKGROUND_ALPHA = builder.comment("Background alpha (0-255)").defineInRange("backgroundAlpha", 120, 0, 255);

        builder.pop();
        CLIENT_CONFIG = builder.build();
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CLIENT_CONFIG);
    }
}
