package app.chat

/** A pen colour swatch's tap in the doodle's colour toolbar (DoodleSizePickerContent, kind 1): hands [color] to [onSelect]. */
class ColorSelectAction(val onSelect: Function1<Any?, Any?>, val color: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        onSelect(color)
    }
}
