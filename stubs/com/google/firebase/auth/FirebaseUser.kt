// Stand-in: firebase-auth's FirebaseUser (not served here): the signed-in account of the FirebaseAuth stand-in.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class FirebaseUser(
    val uid: String,
    var displayName: String? = null,
    var email: String? = null,
    var photoUrl: Uri? = null,
    var phoneNumber: String? = null,
    var isAnonymous: Boolean = false,
) {
    internal var auth: FirebaseAuth? = null

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("stand-in-token.$uid"))

    fun reload(): Task<Void?> = Tasks.forResult(null)

    override fun equals(other: Any?) = other is FirebaseUser && other.uid == uid
    override fun hashCode() = uid.hashCode()
}

class GetTokenResult(val token: String?)
