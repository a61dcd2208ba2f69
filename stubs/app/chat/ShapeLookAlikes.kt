// Stand-in: foundation's RoundedCornerShape builder under the readable name package app.chat's lowered code
// uses, ArrangementDefaults (see c2/ShapeLookAlikes.kt).
package app.chat

object ArrangementDefaults {
    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) in Dp with R8's default mask. */
    @JvmStatic fun cornerShape(topStart: Number, topEnd: Number, bottomEnd: Number, bottomStart: Number, mask: Int): c2.f_2 =
        c2.g_2.c(topStart, topEnd, bottomEnd, bottomStart, mask)
}
