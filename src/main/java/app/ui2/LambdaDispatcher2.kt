package app.ui2

/** A back action handed on (ScreenContentLambda kind 0's restricted screen, kind 3): runs [target]. */
class LambdaDispatcher2(@JvmField val target: Function0<*>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        target.invoke()
    }
}
