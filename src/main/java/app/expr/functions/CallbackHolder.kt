package app.expr.functions

/** The capture-free callback of kind [kind] that app.callbacks.ActionCallback kind 23 holds (drainChannel's frame wait). */
class CallbackHolder(@JvmField val kind: Int)
