package com.quatetix.messenger.util

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * Account data kept on the user's own document, users/{uid}.
 */
class AuthRepository {
    /**
     * Stores the device's FCM token on users/{uid}, merged so the profile fields stay as they
     * are. The push worker reads fcmToken from there to reach this device. A failed write is
     * thrown to the caller.
     */
    suspend fun syncUserFcmToken(token: String, user: FirebaseUser) {
        if (token.isBlank()) return
        FirebaseFirestore.getInstance().collection("users").document(user.uid)
            .set(
                mapOf("fcmToken" to token, "updatedAt" to FieldValue.serverTimestamp()),
                SetOptions.merge()
            )
            .await()
    }
}
