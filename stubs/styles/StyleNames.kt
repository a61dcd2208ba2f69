// Stand-in: a style target and the value applied to it (app.state.ActionDispatcher kind 12); nothing in the build
// makes one.
package styles

fun interface StyleTarget {
    fun applyStyle(value: Any?): Any?
}

abstract class StyleValue {
    abstract val value: Any?
}
