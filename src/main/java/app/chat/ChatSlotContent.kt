/*
 * A three-argument function object that takes the composer from its second argument and calls 콘텐츠
 * in a way chosen by 판별Key. For keys 0, 1, 2, 4 and 5, it reads the third argument as an Int mask
 * and passes it to composer.T. When T returns false, composer.W runs instead of the content. The
 * first argument is never read.
 */
package app.chat

class ChatSlotContent(
    val 판별Key: Int,
    val 콘텐츠: f3.s_2,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val composer = p1 as x2.s_2
        val index = this.판별Key
        when (index) {
            0 -> {
                val changed = p2 as Int
                // The second condition is false only when bit 4 is set and bit 0 is clear: changed
                // = 16 gives false, while 17 or 0 gives true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    콘텐츠.invoke(composer, 6)
                } else {
                    composer.W()
                }
            }
            1, 2, 5 -> {
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Keys 1, 2 and 5 share one call shape, passing true and the constant 54 ahead
                    // of and after the composer.
                    콘텐츠.invoke(true, composer, 54)
                } else {
                    composer.W()
                }
            }
            4 -> {
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    콘텐츠.invoke(composer, 0)
                } else {
                    composer.W()
                }
            }
            else -> {
                // Any other key, for example 3, calls the content directly, with no mask check and
                // without reading the third argument.
                콘텐츠.invoke(composer, 0)
            }
        }
        return Unit
    }
}
