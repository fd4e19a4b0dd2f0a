/*
 * Log4j appender that copies the formatted text and level of each log event it receives into the
 * shared LogMessageStore. Log4j can build it through the plugin factory from configuration, or
 * code can obtain one through getInstance. Either way, append wraps each event in a LogMessage.
 */
package com.example.ingamelogdisplay.log;

import java.io.Serializable;

import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.core.layout.PatternLayout;

@Plugin(name = "InGameLogAppender", category = "Core", elementType = "appender")
public class LogCaptureAppender extends AbstractAppender {

    private static LogCaptureAppender instance;

    private LogCaptureAppender(String name, Filter filter, Layout<? extends Serializable> layout) {
        super(name, filter, layout);
    }

    @PluginFactory
    public static LogCaptureAppender createAppender(
            @PluginAttribute("name") String name,
            @PluginElement("Filter") Filter filter) {
        // When the configuration omits the name attribute, the appender falls back to the same
        // name the plugin is registered under.
        if (name == null) {
            name = "InGameLogAppender";
        }
        // The layout goes to the base class, but append reads the message directly, so this
        // pattern never shapes the stored text.
        Layout<String> layout = PatternLayout.createDefaultLayout();
        return new LogCaptureAppender(name, filter, layout);
    }

    public static LogCaptureAppender getInstance() {
        if (instance == null) {
            instance = createAppender("InGameLogAppender", null);
        }
        return instance;
    }

    @Override
    public void append(LogEvent event) {
        // Events without a message are dropped and not stored.
        if (event.getMessage() == null) {
            return;
        }
        // Parameters are filled in here, so "Loaded {} chunks" with 5 becomes "Loaded 5 chunks";
        // the stored time is taken when the LogMessage is built, not from the event.
        String message = event.getMessage().getFormattedMessage();
        LogMessageStore.INSTANCE.addMessage(new LogMessage(message, event.getLevel()));
    }
}
