// Stand-in: a per-application singleton under the name dc.BundleNotificationParser (getInstance(context)), which
// the app's startup (StartupLambda) only synchronizes on, to wait while another holder keeps its monitor.
package dc

import android.content.Context

class BundleNotificationParser private constructor() {
    companion object {
        private val instance = BundleNotificationParser()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): BundleNotificationParser = instance
    }
}
