// Stand-in: a restart lambda pool under the minified name d2.f_2. Kind 13 (the one w1.h_2 makes): recomposes a
// lazy layout item provider's item index with its key, the changed flags marked forced.
package d2

class f_2(
    private val provider: Any?,
    private val index: Int,
    private val key: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        when (kind) {
            13 -> (provider as x1.b0).e(index, key, composer as x2.s_2, changed or 1)
            else -> throw UnsupportedOperationException("d2.f_2($kind) is not joined")
        }
    }
}
