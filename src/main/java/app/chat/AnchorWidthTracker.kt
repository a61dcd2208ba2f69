package app.chat

class AnchorWidthTracker {
    var startAnchor: j4.z_2? = null
    var endAnchor: j4.z_2? = null

    val widthState: x2.l1_2 =
        x2.j_2.s(
            i5.f_2(64f)
        )

    /**
     * Nothing happens until both anchors are set and pass k(). Until then the width stays 64.
     */
    fun updateWidth(density: i5.c_2) {
        val start = startAnchor?.takeIf { it.k() } ?: return
        val end = endAnchor?.takeIf { it.k() } ?: return
        // The lower 32 bits of the packed pair hold its second component.
        val widthPx = Float.fromBits((start.E(end, false).f() and 0xffffffffL).toInt())
        this.widthState.value = i5.f_2(
            density.Z(widthPx)
        )
    }
}
