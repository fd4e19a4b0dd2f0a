// Stand-in for Brigadier's command context, which Forge supplies in the game: the source and the
// arguments read so far.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        // Unknown names give null; Brigadier throws.
        return clazz.cast(arguments.get(name));
    }

    public void put(String name, Object value) {
        arguments.put(name, value);
    }
}
