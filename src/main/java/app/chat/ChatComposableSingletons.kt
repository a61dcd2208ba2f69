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

    /**
     * Content of ContentLambda4's top-end badge (case 8: a 20dp dark circle on the tile icon): the badge is the
     * surface itself, so its content is one of that pool's lambdas that draw nothing (cases 6, 25, 26).
     */
    @JvmField
    val badgeContent: f3.s_2 = f3.s_2(ContentLambda4(25), false, 1752264109)

    /** Content of ContentLambda4's round overlay (case 12: translucent black, white border): likewise empty (case 26). */
    @JvmField
    val overlayContent: f3.s_2 = f3.s_2(ContentLambda4(26), false, -1027846410)
}
