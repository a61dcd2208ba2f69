// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: a row's click (LambdaAdapter kind 8) that hands the row's position to the callback.
package app.chat

class IntCallbackRunner(private val callback: Function1<Any?, *>, private val position: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        callback.invoke(position)
    }
}
