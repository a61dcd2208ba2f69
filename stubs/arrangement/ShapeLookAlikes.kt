// Stand-in: foundation's CircleShape under the readable name package arrangement uses (see c2/ShapeLookAlikes.kt).
package arrangement

object ArrangementDefaults {
    /** CircleShape. */
    @JvmField val defaultToken: c2.f_2 = c2.g_2.a
}
