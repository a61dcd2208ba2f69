// Stand-in: Media3's Assertions and Log, merged by R8 under the minified name j7.b_2 (the log tags were inlined
// away): f = checkArgument, l = checkState, D = Log.d, J = Log.w, y = Log.e with a throwable.
package j7

import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Log

object b_2 {
    private const val TAG = "Media3"

    @JvmStatic fun f(expression: Boolean) = Assertions.checkArgument(expression)
    @JvmStatic fun l(expression: Boolean) = Assertions.checkState(expression)
    @JvmStatic fun D(message: String) = Log.d(TAG, message)
    @JvmStatic fun J(message: String) = Log.w(TAG, message)
    @JvmStatic fun y(message: String, throwable: Throwable?) = Log.e(TAG, message, throwable)
}
