/*
 * Checks how the mod starts up through the test client that Game boots: building the mod registers
 * the client config and puts the capture appender on the root logger, a Log4j configuration can
 * declare the appender by its element name, and the message store caps its size. Each test calls
 * Game.start first. That boots the client only on the first call and then empties the shared
 * store, so stored() sees only the current test's messages.
 */
package com.example.ingamelogdisplay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ingamelogdisplay.client.ClientConfig;
import com.example.ingamelogdisplay.log.LogCaptureAppender;
import com.example.ingamelogdisplay.log.LogMessage;
import com.example.ingamelogdisplay.log.LogMessageStore;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraftforge.fml.ModLoadingContext;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.xml.XmlConfiguration;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.junit.jupiter.api.Test;

class InGameLogDisplayTest {
    /**
     * Gives each stored message as "LEVEL text", in the store's own order, which the assertions
     * show is newest first.
     */
    private static List<String> stored() {
        return LogMessageStore.INSTANCE.getMessages().stream()
                .map(msg -> msg.getLevel() + " " + msg.getMessage())
                .toList();
    }

    @Test
    void startRegistersTheClientConfigAndCapturesTheGameLog() throws Exception {
        Game.start();
        // Exactly one spec is expected because Game.start builds the mod only once, however many
        // tests run.
        assertEquals(List.of(ClientConfig.CLIENT_CONFIG), ModLoadingContext.get().getClientConfigs());

        Game.log(Level.ERROR, "boom");
        Game.log(Level.WARN, "disk low");
        assertEquals(List.of("WARN disk low", "ERROR boom"), stored());

        // An event without a message is dropped.
        LogCaptureAppender.getInstance().append(Log4jLogEvent.newBuilder().setLevel(Level.INFO).build());
        assertEquals(2, stored().size());
    }

    @Test
    void aConfigurationCanDeclareTheAppenderByItsPluginName() throws Exception {
        Game.start();
        String xml = "<Configuration><Appenders><InGameLogAppender name=\"Overlay\"/></Appenders>"
                + "<Loggers><Root level=\"info\"><AppenderRef ref=\"Overlay\"/></Root></Loggers></Configuration>";
        // This is a logger context of its own, so the warning can reach the store only through the
        // appender this XML declares.
        LoggerContext context = new LoggerContext("plugin");
        context.start(new XmlConfiguration(context,
                new ConfigurationSource(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))));
        context.getLogger("mod").warn("from the configuration");
        context.stop();
        assertEquals(List.of("WARN from the configuration"), stored());
    }

    @Test
    void theStoreKeepsTheNewest200() throws Exception {
        Game.start();
        for (int i = 1; i <= 205; i++) {
            LogMessageStore.INSTANCE.addMessage(new LogMessage("m" + i, Level.INFO));
        }
        List<String> stored = stored();
        assertEquals(200, stored.size());
        // Of the 205 added, the five oldest (m1 to m5) are dropped, which leaves m205 first and m6
        // last.
        assertTrue(stored.get(0).endsWith(" m205") && stored.get(199).endsWith(" m6"));
    }
}
