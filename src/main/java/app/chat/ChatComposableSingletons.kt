package app.chat

/**
 * Composable lambdas of this package that capture nothing, made once (the compiler keeps such
 * lambdas as singletons). Lowered code passes them as surface content.
 */
object ChatComposableSingletons {
    /**
     * Content of AccentBackdrop's thumb surface. The thumb is the coloured, bordered circle of the
     * surface itself; selection only changes the border, which AccentBackdrop sets, so the content
     * draws nothing.
     */
    @JvmField
    val backdropContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        if (!composer.T(changed and 1, (changed and 3) != 2)) composer.W()
    }, false, -1420382541)

    /** Content of LocationRowContent's extra surface: the surface (its shape and colour) is all it shows. */
    @JvmField
    val surfaceContent: f3.s_2 = f3.s_2({ composer: x2.s_2, changed: Int ->
        if (!composer.T(changed and 1, (changed and 3) != 2)) composer.W()
    }, false, 1308021798)
}
