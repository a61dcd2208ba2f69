package app.call

import android.content.Context
import android.content.Intent

/** The "invite friends" share sheet. */
object InviteSharing {
    private const val INVITE_TEXT = "Join me on Velochat: https://velochat.example/download"

    /**
     * Opens the system share sheet with the invite text, as a new task of the running application
     * (callers pass no context: the card's click is a plain () -> Unit).
     */
    fun shareInvite() {
        val context = currentApplication() ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, INVITE_TEXT)
        context.startActivity(Intent.createChooser(send, "Invite friends").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    // The process's Application, as the framework holds it (ActivityThread.currentApplication()).
    private fun currentApplication(): Context? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()
}
