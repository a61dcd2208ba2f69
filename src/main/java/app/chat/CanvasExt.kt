package app.chat

import u3.e_2

/**
 * The end points of ChatDividerCanvas's drawn path: a ringed dot where it starts and a plain dot
 * where it ends. Centers are packed Offsets, as the canvas hands them in.
 */
object CanvasExt {
    /** A white dot of [outerRadius] with a [shadowRadius] dark halo and a dark core of [innerRadius]. */
    @JvmStatic
    fun drawStartMarker(scope: e_2, center: Long, outerRadius: Float, innerRadius: Float, shadowRadius: Float) {
        e_2.U(scope, s3.w_2.c(0.25f, s3.d0_2.d(4278190080L)), outerRadius + shadowRadius, center, null, 0, 120)
        e_2.U(scope, s3.d0_2.d(4294967295L), outerRadius, center, null, 0, 120)
        e_2.U(scope, s3.d0_2.d(4280032029L), innerRadius, center, null, 0, 120)
    }

    /** A light dot of [highlightRadius] over the end point, with a thin ring of [radius] around it. */
    @JvmStatic
    fun drawEndMarker(scope: e_2, center: Long, radius: Float, highlightRadius: Float) {
        e_2.U(scope, s3.d0_2.d(4294967295L), highlightRadius, center, null, 0, 120)
        e_2.U(scope, s3.w_2.c(0.6f, s3.d0_2.d(4294967295L)), radius * 0.5f, center, u3.i_2(highlightRadius * 0.5f, 0f, 0, 0, null, 30), 0, 104)
    }
}
