package app.chat

// Draws the content, then an alpha-tinted rectangle over it when enabled.
class OverlayDrawer(
    val alpha: Float,
    val enabled: Boolean
) : (l4.n0_2) -> Unit {

    override operator fun invoke(drawScope: l4.n0_2) {
        // This must stay first; moving it after the rectangle would paint the content over the
        // tint.
        drawScope.b()
        if (enabled) {
            val base = s3.w_2.b
            u3.e_2.M(drawScope, s3.w_2.c(alpha, base), 0L, 0L, 0f, null, null, 0, 126)
        }
    }
}
