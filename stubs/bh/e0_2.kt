// Stand-in: a pool of foundation's private lambdas under the minified name bh.e0_2; kind 9 is TextFieldKeyInput's
// command step (process's block run on the prepared selection: the key command [a] on the input [b], [c] the
// consumed flag), handed on to the library's own lambda by reflection.
package bh

import java.lang.reflect.InvocationTargetException

class e0_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(selection: Any?): Any? {
        if (kind != 9) throw UnsupportedOperationException("bh.e0_2($kind) is not joined")
        val step = Class.forName("androidx.compose.foundation.text.TextFieldKeyInput").declaredMethods
            .single { it.name == "process_ZmokQxo\$lambda\$17" }.apply { isAccessible = true }
        return try {
            step.invoke(null, a, b, c, selection)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
