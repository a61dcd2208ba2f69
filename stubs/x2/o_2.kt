// Stand-in: Composer.Companion under the minified name x2.o_2; a is Composer.Empty, the value
// rememberedValue() gives when nothing is remembered yet (typed x2.f_2 for Java callers, see EmptySlot,
// which replaces the placeholder below as the object initializes).
package x2

object o_2 {
    private object Placeholder : f_2

    @JvmField var a: f_2 = Placeholder

    init { EmptySlot.fill(o_2::class.java) }
}
