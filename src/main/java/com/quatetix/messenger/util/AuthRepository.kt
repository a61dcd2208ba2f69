package com.quatetix.messenger.util

import app.media.PushCallHelper
import com.google.firebase.auth.FirebaseUser

/**
 * Account data kept on the user's own document, users/{uid}.
 */
class AuthRepository {
    /**
     * Stores the device's FCM token on users/{uid}, merged so the profile fields stay as they
     * are: the first commit's PushCallHelper.saveFcmToken (fcmToken and updatedAt), handed the
     * account's uid and email as its sign-in starter hands them. The push worker reads fcmToken
     * from there to reach this device. A failed write is thrown to the caller.
     */
    suspend fun syncUserFcmToken(token: String, user: FirebaseUser) {
        PushCallHelper.saveFcmToken(token, user.uid, user.email.orEmpty())
    }
}
