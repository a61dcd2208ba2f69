// Stand-in: the Composer.Empty holder under the readable name composeruntime.ComposerDefaults (x2.o_2.a).
package composeruntime

object ComposerDefaults {
    @JvmField val empty: x2.f_2 = x2.o_2.a!!
}
