// Stand-in: the runtime's MutableFloatState under the readable name app.state2.FloatState. An interface,
// because Java callers name it; the stand-in implementation x2.h1_2 is one. Kotlin callers make one as
// FloatState(value) (the companion's invoke: an x2.h1_2, mutableFloatStateOf, so casts to x2.h1_2 hold).
// getFloat/setFloat are floatValue's get and set. It is also a FloatValue (the name PointerSelectionHandler takes).
package app.state2

interface FloatState : androidx.compose.runtime.MutableFloatState, FloatValue {
    fun getFloat(): Float = floatValue
    fun setFloat(value: Float) { floatValue = value }

    companion object {
        operator fun invoke(value: Float): FloatState = x2.h1_2(value)
    }
}
