package app.story

import androidx.compose.runtime.MutableState
import app.chat.ChatThread
import app.chat.UserNameCache
import com.google.firebase.firestore.DocumentSnapshot

/**
 * A pool of small callbacks selected by [kind] (R8 merged them under one name). Only the kind that
 * first-commit code in the build constructs is here:
 * 20: app.chat.UserDataCallback's onUserLoaded, run with a thread owner's users/{uid} document: its
 *     "username" goes into the admin list's name map (keyed by the thread's userUid) and the name cache,
 *     as app.chat.ActionHandler's user-document mode stores it; a blank or missing name changes nothing.
 *     The map is replaced only when the name is new, as UserDataCallback's own merge does.
 * Other kinds (ComposeLambda4's context-menu default, kind 14) are not written: their callers are out.
 */
class ContinuationLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            20 -> {
                val thread = first as ChatThread
                @Suppress("UNCHECKED_CAST")
                val names = third as MutableState<Map<String, String>>
                val userName = (value as DocumentSnapshot?)?.getString("username")
                if (userName.isNullOrBlank()) return
                UserNameCache.setUserName(thread.userUid, userName)
                if (names.value[thread.userUid] != userName) {
                    names.value = names.value + (thread.userUid to userName)
                }
            }
            else -> throw UnsupportedOperationException("ContinuationLambda($kind) is not joined")
        }
    }
}
