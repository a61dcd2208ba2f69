// Stand-in: Haze's debug-log message for a changed tint colour (a Function0 under the minified name hh.d_2);
// see hh/s_2.kt. The last argument is the lambda's case id.
package hh

import androidx.compose.ui.graphics.Color

class d_2(private val node: i_2, private val value: Long, private val kind: Int) : Function0<String> {
    override fun invoke(): String = "tintColor changed. Current: ${Color(node.u0.toULong())}. New: ${Color(value.toULong())}"
}
