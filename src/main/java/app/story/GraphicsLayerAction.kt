package app.story

import app.chat.OffsetStates

class GraphicsLayerAction private constructor(
    /**
     * Selects which action [invoke] runs.
     */
    val id: Int,
    val valueState: androidx.compose.runtime.MutableState<*>,
    val actionLambdaArg1: androidx.compose.runtime.MutableFloatState,
) : (Any?) -> Unit {

    /**
     * Both constructors take the same two types, so the argument order alone selects id 0 or 1.
     */
    constructor(valueState: androidx.compose.runtime.MutableState<*>, actionLambdaArg1: androidx.compose.runtime.MutableFloatState) :
        this(0, valueState, actionLambdaArg1)

    constructor(actionLambdaArg1: androidx.compose.runtime.MutableFloatState, valueState: androidx.compose.runtime.MutableState<*>) :
        this(1, valueState, actionLambdaArg1)

    /**
     * Runs the action selected by [id].
     *
     * @param actionLambdaArg0 The value the action receives
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(actionLambdaArg0: Any?) {
        when (id) {
            0 -> {
                // The cast only checks the type: any other argument throws ClassCastException.
                actionLambdaArg0 as r3.b_2
                (valueState as androidx.compose.runtime.MutableState<Boolean>).value = true
                actionLambdaArg1.floatValue = 0f
            }
            else -> {
                actionLambdaArg0 as s3.r0_2
                actionLambdaArg0.m(actionLambdaArg1.floatValue)
                actionLambdaArg0.n(actionLambdaArg1.floatValue)
                // The state holds two floats packed into one long: high bits x, low bits y.
                actionLambdaArg0.y(Float.fromBits((OffsetStates.readPacked(valueState as x2.c1_2<*>) shr 32).toInt()))
                // Packed 0x3F800000_40000000 gives x = 1.0f from the high half and y = 2.0f from
                // the low half.
                actionLambdaArg0.z(Float.fromBits(((valueState.value as r3.b_2).a and 0xffffffffL).toInt()))
            }
        }
    }
}
