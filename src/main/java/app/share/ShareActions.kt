package app.share

import android.content.Context
import android.content.Intent

/** Something the user shares; its payload is what is sent (app.bringintoview.SwitchingLambda kind 8). */
interface ShareItem {
    fun payload(): Any?
}

object ShareActions {
    /** Opens the system share sheet with [payload] (an Intent as it is, anything else as plain text). */
    @JvmStatic
    fun open(context: Context, payload: Any?) {
        val send = payload as? Intent
            ?: Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, payload?.toString().orEmpty())
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
