/*
 * Single shared store of captured log messages, kept newest first in a concurrent deque.
 */
package com.example.ingamelogdisplay.log;

import java.util.concurrent.ConcurrentLinkedDeque;

public enum LogMessageStore {
    INSTANCE;

    private final ConcurrentLinkedDeque<LogMessage> messages = new ConcurrentLinkedDeque<>();
    private final int maxSize = 200;

    public void addMessage(LogMessage message) {
        messages.addFirst(message);
        // Trims from the back, so the 201st message pushes out the oldest.
        while (messages.size() > maxSize) {
            messages.removeLast();
        }
    }

    /**
     * Returns the live deque, not a copy.
     */
    public ConcurrentLinkedDeque<LogMessage> getMessages() {
        return messages;
    }

    public void clear() {
        messages.clear();
    }
}
