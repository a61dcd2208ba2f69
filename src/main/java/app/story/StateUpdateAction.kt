/*
 * Takes one argument and writes derived values into two state holders, state and message, picked
 * by mode; it always returns Unit. Modes cover permission results with a hint on denial, image
 * load results, picked Uris, layout positions and save errors. They also cover text input, which
 * is filtered or cut to a limit before it is stored and which clears message. Each mode casts arg
 * to its own type, so a mismatched argument throws.
 */
package app.story

import android.net.Uri
import app.chat.ActionItem
import app.chat.applySelectedThreads
import app.chat.BlockRenderer.sanitizeName
import app.color.ColorValue
import app.compose.lambdas.GestureModifiers
import app.feed.SuccessState
import i5.l
import app.compose.lambdas.z_2
import app.state2.c1_2

class StateUpdateAction(
    val state: c1_2<Any?>,
    val message: c1_2<Any?>,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                val granted = arg as Boolean
                state.value = granted
                // A grant leaves any earlier message in place.
                if (!granted) message.value = "Allow camera access to take a photo or video. You can still choose one from your gallery."
            }

            1 -> {
                val allow = arg as Boolean
                // setFlag receives the flag whether or not state was cleared.
                if (allow) state.value = null
                app.chat.ChatMessageUtils.setFlag(message, allow)
            }

            2 -> {
                val granted = arg as Boolean
                // State goes false whatever the result; only a denial adds the hint.
                state.value = false
                if (!granted) message.value = "Microphone access is needed to record video with sound. Tap the shutter to try again."
            }

            3 -> {
                val loaded = arg as SuccessState
                // Data that is not a Uri leaves both holders unchanged.
                val uri = loaded.result.request.data as? Uri
                if (uri != null) {
                    state.value = uri
                    // Message is cleared only when it holds the Uri that just loaded.
                    if (message.value == uri) message.value = null
                }
            }

            4 -> {
                val s = arg as String
                // A 45-character input keeps only its first 40 characters.
                state.value = s.take(40)
                message.value = null
            }

            5 -> { val s = arg as String; state.value = s.take(48); message.value = null }
            6 -> {
                val loaded = arg as SuccessState
                state.value = true
                val drawable = loaded.result.drawable
                val w = drawable.intrinsicWidth
                val h = drawable.intrinsicHeight
                // The aspect ratio needs a known size: 1080 by 1920 gives 0.5625, while a drawable
                // without one reports -1 and leaves message as it was.
                if (w > 0 && h > 0) message.value = w.toFloat() / h
            }

            7 -> {
                // Modes 7 to 10, 12, 13 and the else branch all clear state and put the Uri in
                // message.
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }

            8 -> {
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }

            9 -> {
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }

            10 -> {
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }

            11 -> {
                val uri = arg as Uri?
                if ((state.value as Boolean) && uri != null) message.value = uri.toString()
                Unit
            }

            12 -> {
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }

            13 -> {
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }

            14 -> {
                state.value = arg as Int
                message.value = false
            }

            15 -> {
                val coordinates = arg as z_2
                // Modes 15 and 16 both take the position of the root bounds; 15 keeps it in state,
                // 16 in message.
                val position = GestureModifiers.rootBounds(coordinates, true).position()
                state.value = ColorValue(position)
                message.value = true
            }

            16 -> {
                val coordinates = arg as z_2
                state.value = l(coordinates.n())
                val position = GestureModifiers.rootBounds(coordinates, true).position()
                message.value = ColorValue(position)
            }

            17 -> {
                val error = arg as Exception
                state.value = false
                // The fallback text is used only when the exception has no message.
                message.value = (error.message ?: "Could not save birthday.")
            }
            18 -> {
                applySelectedThreads(state, message, arg as List<String>)
            }

            19 -> {
                val error = arg as Exception
                state.value = false
                message.value = (error.message ?: "Could not save location.")
            }

            20 -> {
                val error = arg as Exception
                state.value = false
                message.value = (error.message ?: "Could not remove location.")
            }
            21 -> {
                val item = arg as ActionItem
                state.value = item.key
                message.value = null
            }

            // Digits are kept first, then cut to eight: "12-34 5678 9" becomes "12345678".
            22 -> { state.value = (arg as String).filter { it.isDigit() }.take(8); message.value = null }
            23 -> { state.value = (arg as String).filter { it.isDigit() }.take(8); message.value = null }
            24 -> { state.value = (arg as String).take(64); message.value = null }
            25 -> { state.value = arg as Boolean; message.value = null }
            // The 32-character limit applies to the sanitized name.
            26 -> { state.value = sanitizeName(arg as String).take(32); message.value = null }
            // A null Uri leaves both holders unchanged.
            27 -> { val uri = arg as Uri?; if (uri != null) { state.value = uri; message.value = false } }
            else -> {
                val uri = arg as Uri
                state.value = null
                message.value = uri
            }
        }
        return Unit
    }
}
