package app.holder

/** Holds the action ([callback], a Function0) that a handler runs before its own work. */
class ActionHolder(@JvmField val callback: Any?)
