package app.indicator

/** What a selection indicator's content receives: the colour it is drawn in. */
class IndicatorSpec(@JvmField val color: Long)

/** The selection indicator's bar: its height and the space above and below it (dp). */
object IndicatorDefaults {
    const val verticalPadding = 4f
    const val height = 3f
}
