package app.ui

/** A text field's decoration slots as lowered callers call them (ComposableSlots kind 10: the caption field). */
object TextFieldSlots {
    /** Draws the field's own text ([innerTextField], the decoration box's content) with [changed]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showInnerTextField(changed: Int, innerTextField: Function2<x2.s_2, Int, Any?>, composer: x2.s_2, last: Boolean) {
        innerTextField.invoke(composer, changed)
    }
}
