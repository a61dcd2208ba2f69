// Stand-in: Haze's debug-log message for a changed float property (a Function0 under the minified name hh.h_2):
// kind 0 = blur radius, 1 = noise factor; see hh/s_2.kt.
package hh

class h_2(private val node: i_2, private val value: Float, private val kind: Int) : Function0<String> {
    override fun invoke(): String = when (kind) {
        0 -> "blurRadius changed. Current: ${node.s0}. New: $value"
        else -> "noiseFactor changed. Current: ${node.t0}. New: $value"
    }
}
