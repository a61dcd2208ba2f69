// Stand-in: the runtime's MutableFloatState under the readable name app.state2.FloatState. An interface,
// because Java callers name it; the stand-in implementation x2.h1_2 is one. getFloat/setFloat are
// floatValue's get and set.
package app.state2

interface FloatState : androidx.compose.runtime.MutableFloatState {
    fun getFloat(): Float = floatValue
    fun setFloat(value: Float) { floatValue = value }
}
