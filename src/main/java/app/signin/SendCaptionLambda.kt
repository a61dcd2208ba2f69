/*
 * Joins two callbacks into one function value: each call passes the uris and caption to
 * commitUserAndConfirm, then calls onUsernameSkipped.
 */
package app.signin

import android.net.Uri

class SendCaptionLambda(
    private val commitUserAndConfirm: (List<Uri>, String) -> Unit,
    private val onUsernameSkipped: () -> Unit,
) : (List<Uri>, String) -> Unit {
    override operator fun invoke(uris: List<Uri>, caption: String): Unit {
        commitUserAndConfirm(uris, caption)
        onUsernameSkipped()
    }
}
