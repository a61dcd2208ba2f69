package app.chat

/**
 * Draws the dot overlay with a tinted copy of [color].
 */
class DotOverlayDrawer(val color: Long, val isDark: Boolean, val centerX: Long, val centerY: Long) : Function1<u3.e_2, Unit> {
    override fun invoke(drawScope: u3.e_2) {
        // The tint alpha is 0.1 when dark and 0.12 otherwise.
        PaymentUtils.drawDotOverlay(drawScope, s3.w_2.c(if (isDark) 0.1f else 0.12f, color), centerX, centerY)
    }
}
