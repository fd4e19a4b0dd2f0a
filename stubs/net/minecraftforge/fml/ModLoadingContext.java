// Stand-in for Forge's mod loading context: it keeps the configs that the mod registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ForgeConfigSpec> clientConfigs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        if (type == ModConfig.Type.CLIENT) {
            clientConfigs.add(spec);
        }
    }

    /** The CLIENT configs registered so far, as the stand-in client's loader sees them. */
    public List<ForgeConfigSpec> getClientConfigs() {
        return clientConfigs;
    }
}
