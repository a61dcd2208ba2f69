/*
 * Holds restart lambdas. Each one captures the arguments a composable resolved and, when invoked
 * with a composer, calls that composable again with them.
 */
package app.chat

/** Restart of TextSelectionContainer with the arguments it resolved. */
class TextSelectionContainerRestart(
    @JvmField val value: b5.c0_2, @JvmField val onValueChange: (b5.c0_2) -> Unit, @JvmField val modifier: l3.r_2,
    @JvmField val tabWidth: Float, @JvmField val content: f3.s_2, @JvmField val changed: Int, @JvmField val defaults: Int,
) : (Any?, Any?) -> Unit {
    /**
     * The invoke parameter named changed is ignored. The stored this.changed, with its lowest bit
     * set and passed through x2.j_2.G, is what goes on, so the rerun reuses the first call's flags
     * together with defaults.
     */
    override fun invoke(composer: Any?, changed: Any?) = TextSelectionContainer(
        value, onValueChange, modifier, tabWidth, content, composer as x2.s_2, x2.j_2.G(this.changed or 1), defaults,
    )
}

/** Restart of TextSelectionHandle with the arguments it resolved. */
class TextSelectionHandleRestart(
    @JvmField val handleSide: Granularity, @JvmField val position: TabAlignment, @JvmField val thickness: Long,
    @JvmField val offset: Int, @JvmField val bias: Function1<*, *>, @JvmField val seed: Function0<*>,
    @JvmField val thumbPositionProvider: Function2<*, *, *>, @JvmField val thumbAreaProvider: Function1<*, *>,
    @JvmField val changed: Int,
) : (Any?, Any?) -> Unit {
    /**
     * This follows the same rule as TextSelectionContainerRestart, but takes no defaults argument.
     */
    override fun invoke(composer: Any?, changed: Any?) = TextSelectionHandle(
        handleSide, position, thickness, offset, bias, seed, thumbPositionProvider, thumbAreaProvider,
        composer as x2.s_2, x2.j_2.G(this.changed or 1),
    )
}
