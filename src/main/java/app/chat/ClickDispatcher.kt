/*
 * Routes each call by mode: true runs useFallback and drops the string, false passes it to
 * onEmpty.
 */
package app.chat

class ClickDispatcher(@JvmField val mode: Boolean, @JvmField val useFallback: () -> Unit, @JvmField val onEmpty: (String) -> Unit, @JvmField val onValue: Int) : Function1<String, Unit> {

    override fun invoke(it: String) {
        if (mode) {
            useFallback()
        } else {
            onEmpty(it)
        }
    }
}
