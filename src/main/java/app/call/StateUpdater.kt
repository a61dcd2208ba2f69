/*
 * Writes a value into a shared MutableState, with kind choosing how the incoming value is turned
 * into the new state. The update can be a truncated string, a set difference, a float read from
 * packed bits, a fixed or passed boolean, a list or raw value, or a counter step. Kind 25 instead
 * runs the callback held in the state. Each branch casts the provider or the current state, so a
 * value of the wrong type throws.
 */
package app.call

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.chat.normalizeUsername
import app.chat.ChatMessageUtils as ChatUtils

class StateUpdater(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(provider: Any?) {
        when (this.kind) {
            0 -> {
                // Keeps at most the first 1500 characters; shorter text is stored as is.
                this.state.value = (provider as String).take(1500)
            }
            1 -> {
                // Set difference: a state of {a, b, c} minus {b} becomes {a, c}, and elements not
                // in the state are ignored.
                this.state.value = (this.state.value as Set<*>).minus(provider as Set<*>)
            }
            // The masked bits are read as an IEEE float, so low bits 0x3F800000 give 1.0f.
            2 -> {
                // the low 32 bits of the packed offset hold the y coordinate
                this.state.value = java.lang.Float.intBitsToFloat(((provider as j4.z_2).L(0L) and 0xffffffffL).toInt())
            }
            3 -> {
                this.state.value = false
            }
            4 -> {
                this.state.value = true
            }
            5 -> {
                this.state.value = provider as String
            }
            6 -> {
                this.state.value = java.lang.Float.intBitsToFloat(((provider as j4.z_2).L(0L) and 0xffffffffL).toInt())
            }
            7 -> {
                this.state.value = false
            }
            8 -> {
                this.state.value = true
            }
            9 -> {
                this.state.value = provider
            }
            10 -> {
                this.state.value = provider
            }
            11 -> {
                this.state.value = provider as List<*>
            }
            12 -> {
                this.state.value = provider as List<*>
            }
            13 -> {
                ChatUtils.setFlag(this.state, provider as Boolean)
            }
            14 -> {
                ChatUtils.setFlagValue(this.state, provider as Boolean)
            }
            15 -> {
                this.state.value = provider
            }
            16 -> {
                this.state.value = provider as List<*>
            }
            17 -> {
                this.state.value = provider
            }
            18 -> {
                this.state.value = provider as List<*>
            }
            19 -> {
                this.state.value = provider as Boolean
            }
            20 -> {
                this.state.value = provider as Boolean
            }
            21 -> {
                // The state must hold a Number; 3 becomes 4, and a Long is narrowed to Int first.
                this.state.value = (this.state.value as Number).toInt() + 1
            }
            22 -> {
                this.state.value = (this.state.value as Set<*>).minus(provider as Set<*>)
            }
            23 -> {
                this.state.value = (this.state.value as Number).toInt() + 1
            }
            24 -> {
                this.state.value = provider as List<*>
            }
            25 -> {
                // The provider is ignored; a null callback in the state makes this a no-op.
                val callback = this.state.value as Function0<*>?
                if (callback == null) {
                    return
                }

                callback.invoke()
            }
            26 -> {
                this.state.value = provider as List<*>
            }
            27 -> {
                // A null Uri leaves the state unchanged.
                val uri = provider as Uri?
                if (uri != null) {
                    this.state.value = uri.toString()
                }
            }
            28 -> {
                // The 32-character limit applies to the normalized name, not the raw input.
                this.state.value = normalizeUsername(provider as String).take(32)
            }
            else -> {
                // Any kind outside 0 to 28 keeps the first 64 characters.
                this.state.value = (provider as String).take(64)
            }
        }
    }
}
