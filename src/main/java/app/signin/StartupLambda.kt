/*
 * Runs one of five short suspend actions chosen by kind. Kind 0 prepares sign-in: it calls
 * GoogleSignInHelper.initialize, calls e() on the FirebaseAuth from firebaseAuthLazy, and locks
 * the BundleNotificationParser instance. Every other kind shows a short toast about saving an
 * image or a video.
 */
package app.signin

import android.content.Context
import android.widget.Toast

import com.google.firebase.auth.FirebaseAuth

import dc.BundleNotificationParser
import kotlinx.coroutines.CoroutineScope
import app.auth.GoogleSignInHelper

class StartupLambda(val context: Context, val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // The application context, not the passed one, goes to both the helper and the
                // parser.
                val applicationContext = context.applicationContext
                GoogleSignInHelper.initialize(applicationContext)
                (GoogleSignInHelper.firebaseAuthLazy.value as FirebaseAuth).e()

                synchronized(BundleNotificationParser.getInstance(context.applicationContext)) {}
                return
            }
            1 -> {
                // Duration 0 is Toast.LENGTH_SHORT; kinds 1 and 3 show the same text.
                Toast.makeText(context, "Saved to gallery \u2705", 0).show()
                return
            }
            2 -> {
                Toast.makeText(context, "Failed to save image \u274c", 0).show()
                return
            }
            3 -> {
                Toast.makeText(context, "Saved to gallery \u2705", 0).show()
                return
            }
            else -> {
                // Any kind other than 0 to 3 ends here.
                Toast.makeText(context, "Failed to save video", 0).show()
                return
            }
        }
    }
}
