package app.update

import android.content.Context
import android.content.Intent

/** An option of a display setting: the value stored under the setting's key. */
data class DisplayOption(val value: String)

/** Shares a text through the app named by its package, or through any app when the package is blank. */
object ItemSharing {
    fun share(context: Context, target: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (target.isNotBlank()) intent.setPackage(target)
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
