/*
 * Holds one captured log line: its text, Log4j level and the millisecond time it was created.
 * getFormattedComponent prefixes the text with a local clock time, and the level checks sort
 * levels into error, warning and info groups.
 */
package com.example.ingamelogdisplay.log;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.network.chat.Component;

import org.apache.logging.log4j.Level;

public class LogMessage {
    private final String message;
    private final Level level;
    private final long timestamp;

    public LogMessage(String message, Level level) {
        this.message = message;
        this.level = level;
        // The time is taken at construction.
        this.timestamp = System.currentTimeMillis();
    }

    public String getMessage() {
        return message;
    }

    public Level getLevel() {
        return level;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Component getFormattedComponent() {
        LocalTime time = Instant.ofEpochMilli(timestamp)
                .atZone(ZoneId.systemDefault())
                .toLocalTime();

        // A message created at 14:05:09 local time gives "[14:05:09] " followed by the text.
        String timeStr = time.format(DateTimeFormatter.ofPattern("HH:mm:ss"));

        return Component.m_237113_("[" + timeStr + "] " + message);
    }

    public boolean isError() {
        return level == Level.ERROR || level == Level.FATAL;
    }

    public boolean isWarn() {
        return level == Level.WARN;
    }

    /**
     * DEBUG and TRACE count as info here, while a level outside the listed ones matches none of
     * the three checks.
     */
    public boolean isInfo() {
        return level == Level.INFO || level == Level.DEBUG || level == Level.TRACE;
    }
}
