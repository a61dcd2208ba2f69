/*
 * Pushes tint, blur radius, overlay colour and noise onto an hh.i_2 passed in as p1. Tint, radius
 * and noise are written only when they differ, each first logging through hh.b_2.c and setting h0.
 * The overlay colour goes to Y0 and X0 on every call.
 */
package app.avatar

import hh.v_2

class HazeChildUpdater(
    val tintColor: Long,
    val blurRadius: Float,
    val overlayColor: Long,
    val noiseFactor: Float,
    val variant: Int,
) : Function1<Any?, Unit> {
    // Every variant applies the same updates.
    override fun invoke(p1: Any?) {
        val node = p1 as hh.i_2

        if (tintColor != node.u0) {
            hh.b_2.c("HazeChild", hh.d_2(node, tintColor, 3))
            node.h0 = true
            node.u0 = tintColor
        }

        if (!i5.f_2.c(blurRadius, node.s0)) {
            hh.b_2.c("HazeChild", hh.h_2(node, blurRadius, 0))
            node.h0 = true
            node.s0 = blurRadius
        }

        node.Y0(listOf(v_2(overlayColor, 3)))
        node.X0(v_2(overlayColor, 3))

        if (noiseFactor != node.t0) {
            hh.b_2.c("HazeChild", hh.h_2(node, noiseFactor, 1))
            node.h0 = true
            node.t0 = noiseFactor
        }
    }
}
