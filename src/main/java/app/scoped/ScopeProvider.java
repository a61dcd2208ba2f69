package app.scoped;

import app.inject.Provider2;

/** Marker interface for providers that can be wrapped by {@link ScopedProvider}. */
public interface ScopeProvider extends Provider2 {}
