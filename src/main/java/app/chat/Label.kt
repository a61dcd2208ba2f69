/*
 * Holds an immutable text label with position, color, size fraction and three style values, with
 * hand-written equality, hashing, printing and copying that cover all seven fields.
 */
package app.chat

class Label(
    val text: String,
    @JvmField val position: Long,
    val color: Int,
    val sizeFraction: Float,
    val background: LabelBackground,
    val alignment: LabelAlignment,
    val font: LabelFont
) : LabelBase {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Label) return false
        // Position is compared through r3.b_2.c rather than ==, and sizeFraction through
        // compareTo, so NaN equals NaN while 0.0 differs from -0.0; the three style values must be
        // the same instance.
        return text == other.text &&
                r3.b_2.c(position, other.position) &&
                color == other.color &&
                sizeFraction.compareTo(other.sizeFraction) == 0 &&
                background === other.background &&
                alignment === other.alignment &&
                font === other.font
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = result * 31 + position.hashCode()
        result = result * 31 + color.hashCode()
        // Float.hashCode works from the same bit pattern that compareTo orders by, so two
        // sizeFraction values that compare equal also hash alike.
        result = result * 31 + sizeFraction.hashCode()
        result = result * 31 + background.hashCode()
        result = result * 31 + alignment.hashCode()
        result = result * 31 + font.hashCode()
        return result
    }

    override fun toString(): String {
        val inner = text
        // Position is printed through r3.b_2.j instead of as a raw Long.
        val positionText = r3.b_2.j(position)
        val colorValue = color
        val fraction = sizeFraction
        val backgroundText = background.toString()
        val alignmentText = alignment.toString()
        val fontText = font.toString()
        return "Label(text=" + inner + ", position=" + positionText + ", color=" + colorValue + ", sizeFraction=" + fraction + ", background=" + backgroundText + ", alignment=" + alignmentText + ", font=" + fontText + ")"
    }

    /**
     * The text is always taken from this label; only the other six fields can be replaced.
     */
    fun copy(
        position: Long = this.position,
        color: Int = this.color,
        sizeFraction: Float = this.sizeFraction,
        background: LabelBackground = this.background,
        alignment: LabelAlignment = this.alignment,
        font: LabelFont = this.font
    ): app.chat.Label {
        return app.chat.Label(
            text = this.text,
            position = position,
            color = color,
            sizeFraction = sizeFraction,
            background = background,
            alignment = alignment,
            font = font
        )
    }
}
