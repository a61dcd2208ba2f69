package app.chat

import android.content.Context
import android.provider.Settings

/** Pieces of the chat screens' message animations. */
object AnimatedMessageKt {
    /**
     * Whether a text just sent flies from the input to its bubble together with the list
     * (ChatOutgoingTextFlight.coordinated): only while the system runs animations and the text is
     * there to fly.
     */
    @JvmStatic
    fun isNameAvailable(context: Context, text: String): Boolean =
        text.isNotBlank() && Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
}
