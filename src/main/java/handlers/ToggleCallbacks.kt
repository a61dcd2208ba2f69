package handlers

/** A toggle's tap (app.story.ComposeLambda kind 1, the selection panel's toggle): [onToggle] gets the flag flipped. */
class ToggleCallbacks(@JvmField val kind: Int, @JvmField val onToggle: Function1<*, *>, @JvmField val flag: Boolean) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (onToggle as Function1<Any?, Any?>).invoke(!flag)
}
