package app.notifications

import app.media.PushCallHelper

/** Stores the device's messaging token on the signed-in account (PushCallHelper.saveFcmToken: token, uid, email). */
object PushTokenSync {
    @JvmStatic suspend fun register(token: String, uid: String, email: String) = PushCallHelper.saveFcmToken(token, uid, email)
}
