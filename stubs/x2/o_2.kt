// Stand-in: Composer.Companion under the minified name x2.o_2; a is Composer.Empty, the value
// rememberedValue() gives when nothing is remembered yet (typed x2.f_2 for Java callers, see EmptySlot).
package x2

object o_2 {
    @JvmField var a: f_2? = null

    init { EmptySlot.fill(o_2::class.java) }
}
