// Stand-in for Brigadier's argument builder, which Forge supplies in the game.
package com.mojang.brigadier.builder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        super(name);
        this.type = type;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    public ArgumentType<T> getType() {
        return type;
    }

    /** Without a provider of its own, the argument's type suggests. */
    @Override
    public CompletableFuture<List<String>> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (suggestionsProvider == null) {
            return type.listSuggestions(context, builder);
        }
        return suggestionsProvider.getSuggestions(context, builder);
    }
}
