// Stand-in: the callback app.ui2.TextDefaults stores at class load (CallSession.instance, a singleton Function1):
// the no-op default of a text callback.
package app.ui2

class CallSession private constructor() : (Any?) -> Unit {
    override fun invoke(value: Any?) {}

    companion object {
        @JvmField val instance = CallSession()
    }
}
