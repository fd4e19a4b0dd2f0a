package com.example.ingamelogdisplay;

import com.example.ingamelogdisplay.client.ClientConfig;
import com.example.ingamelogdisplay.log.LogCaptureAppender;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;

/**
 * Forge constructs this class when it loads the mod; the overlay and the command register themselves
 * through their event bus subscriber annotations.
 */
@Mod("ingamelogdisplay")
public class InGameLogDisplay {
    public InGameLogDisplay() {
        // Reading the spec loads ClientConfig, whose static block builds and registers it once.
        ForgeConfigSpec clientConfig = ClientConfig.CLIENT_CONFIG;

        // The root logger receives every logger's events, so the store sees the whole game log.
        LogCaptureAppender appender = LogCaptureAppender.getInstance();
        // Log4j will not pass events to an appender that is not started, so it starts before it is
        // attached.
        appender.start();
        ((Logger) LogManager.getRootLogger()).addAppender(appender);
    }
}
