// Stand-in: Composer.Companion under the minified name x2.o_2; its field a is the "nothing remembered yet"
// marker that x2.s_2.Q() returns in place of the runtime's Composer.Empty.
package x2

object o_2 {
    @JvmField val a: f_2 = f_2()
}
