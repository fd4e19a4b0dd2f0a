// Stand-in for Brigadier's dispatcher, which Forge supplies in the game: a small working command tree
// that runs a typed line and lists the suggestions for a partly typed one. Words are split on spaces.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Runs a line typed without its slash; a word that fits no child, or a line that ends where
     * nothing executes, runs nothing.
     */
    public int execute(String line, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(line.split(" ", -1), context);
        if (node == null || node.getCommand() == null) {
            // Brigadier throws CommandSyntaxException here, but this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + line);
        }
        return node.getCommand().run(context);
    }

    /** The suggestions for the last, partly typed word of a line. */
    public List<String> suggest(String line, S source) {
        String[] words = line.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(Arrays.copyOf(words, words.length - 1), context);
        List<String> suggestions = new ArrayList<>();
        if (node != null) {
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
                suggestions.addAll(child.listSuggestions(context, builder).join());
            }
        }
        return suggestions;
    }

    private ArgumentBuilder<S, ?> walk(String[] words, CommandContext<S> context) {
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < words.length && node != null; i++) {
            node = child(node, words[i], context);
        }
        return node;
    }

    /** A literal that matches the word wins over an argument that could read it. */
    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, CommandContext<S> context) {
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder && child.getName().equals(word)) {
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                Object value = argument.getType().parse(word);
                if (value != null) {
                    context.put(argument.getName(), value);
                    return child;
                }
            }
        }
        return null;
    }
}
