// Stand-in: foundation's text-classification launcher under the readable name app.intents.PendingIntentLauncher:
// send(pendingIntent) on Android 14+ sends it with background activity starts allowed, as the platform asks.
package app.intents

import android.app.ActivityOptions
import android.app.PendingIntent

object PendingIntentLauncher {
    @JvmStatic fun send(pendingIntent: PendingIntent) {
        val options = ActivityOptions.makeBasic()
            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        pendingIntent.send(options.toBundle())
    }
}
