// Stand-in: SaveableStateHolder's internals under the readable names app.saveable.StateRegistry (the holder: its
// registries by key as entries, its saved states by key as savedValues) and RegistryEntry (a key's
// SaveableStateRegistry; snapshot() = performSave()), as DisposeAction2 kind 1 saves a key's state when its content
// leaves.
package app.saveable

interface StateRegistry {
    val entries: MutableMap<Any?, RegistryEntry>
    val savedValues: MutableMap<Any?, Map<String, List<Any?>>>
}

interface RegistryEntry {
    fun snapshot(): Map<String, List<Any?>>
}
