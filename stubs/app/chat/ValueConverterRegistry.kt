// Stand-in: the R8 pool app/chat/ValueConverterRegistry.kt (channels'), which is left out (its other kinds call ~40
// text and layout internals not yet joined), with the kind the build constructs: kind 2, the text toolbar's
// "telegramTextColorMorph" transition (SettingsToggleContent), copied from the pool. DELETE this file when
// ValueConverterRegistry.kt comes in. Any other kind throws.
package app.chat

class ValueConverterRegistry(val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // This matches kind 0 except that 0.92f replaces 0.97f and the second part gains an
            // extra k1.l0_2.h term.
            2 -> {
                return k1.j_2.d(
                    k1.l0_2.c(l1.d_2.l(190, 0, null, 6), 2).a(
                        k1.l0_2.e(l1.d_2.l(220, 0, null, 6), 0.92f, s3.y0.b)
                    ),
                    k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2).a(k1.l0_2.h(null, 0.94f, 5))
                )
            }
            else -> throw UnsupportedOperationException("ValueConverterRegistry kind $kind: the pool is left out")
        }
    }
}
