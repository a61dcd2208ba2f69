/*
 * Acts as a one-argument callback whose kind picks the action. Most kinds cast the argument and
 * store it, or a value derived from it, in state. Kinds 0 and 1 instead return a
 * BitmapDisposeResult over the current Bitmap, tagged 1 or 2, and every other kind returns Unit.
 * An argument of the wrong type throws ClassCastException.
 */
package app.chat

import android.graphics.Bitmap
import java.io.File

class StateSetterLambda(
    @JvmField val state: x2.c1_2<Any?>,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as x2.k0_2
                return BitmapDisposeResult(state.value as Bitmap?, 1)
            }
            1 -> {
                value as x2.k0_2
                return BitmapDisposeResult(state.value as Bitmap?, 2)
            }
            // Stores at most the first 280 characters, so a 300-character input keeps 280.
            2 -> state.value = (value as String).take(280)
            3 -> state.value = i5.l((value as j4.z_2).n())
            4 -> state.value = r3.b_2((value as j4.z_2).L(0L))
            5 -> state.value = value as w4.l0_2
            6 -> state.value = value as Boolean
            7 -> state.value = value as Boolean
            8 -> state.value = i5.l((value as i5.l).a)
            // Kinds 9 to 11, 18 and 19 only check the argument's type, then store a fixed Boolean.
            9 -> { value as ga.h_2; state.value = false }
            10 -> { value as ga.i_2; state.value = true }
            11 -> { value as ga.g_2; state.value = false }
            12 -> state.value = i5.l((value as i5.l).a)
            // Kind 13 reads state instead of writing it, and it needs state to hold a Boolean.
            13 -> (value as s3.r0_2).c(if (state.value as Boolean) 1.0f else 0.0f)
            14 -> state.value = j4.c0_2.e(value as j4.z_2, true)
            15 -> state.value = j4.c0_2.e(value as j4.z_2, true)
            16 -> state.value = j4.c0_2.e(value as j4.z_2, true)
            17 -> state.value = j4.c0_2.e(value as j4.z_2, true)
            18 -> { value as ga.h_2; state.value = false }
            19 -> { value as ga.g_2; state.value = true }
            20 -> state.value = value as Boolean
            21 -> state.value = value as File
            else -> {
                val coordinates = value as j4.z_2
                state.value = j4.c0_2.g(coordinates).E(coordinates, true)
            }
        }
        return Unit
    }
}
