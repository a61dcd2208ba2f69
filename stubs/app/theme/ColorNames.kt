// Stand-in: ui-graphics' Color(argb) under the readable name app.theme.ColorUtils (a packed colour), handing on to s3.
package app.theme

object ColorUtils {
    /** Color(argb) as a packed colour. */
    @JvmStatic fun color(argb: Long): Long = s3.d0_2.d(argb)
}
