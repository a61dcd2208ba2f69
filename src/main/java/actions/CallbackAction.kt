package actions

/**
 * A tap that hands a fixed value to [callback], by R8's kind. Kind 10 is a text field's clear button
 * (ChatWallpaperGlassContent4): the field's text becomes empty.
 */
class CallbackAction(
    private val kind: Int,
    private val callback: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback("")
    }
}
