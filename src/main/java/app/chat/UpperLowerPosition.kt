package app.chat

/** A selection handle's place (packed x, y) and the side its stem points to (TextSelectionHelpers.getHandlePosition). */
data class UpperLowerPosition(val position: Long, val alignment: TabAlignment)
