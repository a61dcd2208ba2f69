package app.chat

/** An option chosen by its [name] (DeferredAction kind 1 keeps the name as the selection). */
class NamedOption(@JvmField val name: String)
