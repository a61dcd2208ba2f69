package app.story

import androidx.activity.result.ActivityResultCallback
import com.google.firebase.firestore.DocumentSnapshot

/**
 * An activity result handed on to the latest result handler (rememberLauncherForActivityResult's registration,
 * DisposableEffectLambda case 2): [onResult] holds the handler as its value (an updated state), so the launcher keeps
 * calling the one the screen last gave.
 */
class EffectCallback(private val onResult: x2.c1_2<Any?>) : ActivityResultCallback<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        (onResult.value as Function1<Any?, Any?>).invoke(result)
    }
}

/**
 * A listener on a users/{uid} document (DisposableEffectLambda cases 7 and 8; the first value is the uid). GUESS (no
 * file shows what they read): kind 1 (uid, context, nameState, photoState) writes the user's displayName and
 * profileImageUrl into the two states; kind 2 (uid, field, context, state) writes the user's [field] (the string it is
 * handed) into the state. A missing document writes null.
 */
class SnapshotListener(
    private val kind: Int,
    private val uid: String,
    private val second: Any?,
    private val third: Any?,
    private val fourth: x2.c1_2<Any?>,
    private val fifth: Any?,
) : cf.l<Any?> {
    constructor(kind: Int, uid: String, context: android.content.Context, nameState: x2.c1_2<Any?>, photoState: x2.c1_2<Any?>) :
        this(kind, uid, context, null, nameState, photoState)

    constructor(kind: Int, uid: String, field: String, context: android.content.Context, state: x2.c1_2<Any?>) :
        this(kind, uid, field, context, state, null)

    @Suppress("UNCHECKED_CAST")
    override fun a(value: Any?, error: cf.x_2?) {
        if (error != null) return
        val user = value as DocumentSnapshot?
        when (kind) {
            1 -> {
                fourth.value = user?.getString("displayName")
                (fifth as x2.c1_2<Any?>).value = user?.getString("profileImageUrl")
            }
            else -> fourth.value = user?.get(second as String)
        }
    }
}
