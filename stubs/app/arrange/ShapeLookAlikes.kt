// Stand-in: foundation's RoundedCornerShape builder under the readable name package app.arrange uses (see
// c2/ShapeLookAlikes.kt).
package app.arrange

object ArrangementDefaults {
    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): c2.f_2 = c2.g_2.a(size)
}
