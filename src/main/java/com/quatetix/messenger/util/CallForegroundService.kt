/*
 * Keeps a call running as a foreground service with an ongoing, low-importance notification for
 * the call named by the callId extra. Each start command reads the call details, makes sure the
 * channel exists, and builds the tap and End call actions. It then combines foreground service
 * types from the video and sharing flags before starting in the foreground. It records isRunning
 * and mediaProjectionActive for other code to read, and onDestroy clears both.
 */
package com.quatetix.messenger.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.R

class CallForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Both flags are cleared here, so readers stop seeing an active call or screen share once the
     * service is gone.
     */
    override fun onDestroy() {
        mediaProjectionActive = false
        isRunning = false
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A missing intent or a blank callId stops the service at once without calling
        // startForeground.
        val callId = intent?.getStringExtra("callId").orEmpty()
        if (callId.isBlank()) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Falls back to "Velora user" when the peerName extra is absent or blank.
        val peer =
            intent?.getStringExtra("peerName")
                .orEmpty().ifBlank {
                    "Velora user"
                }
        // The == true comparison turns a null intent into false rather than null.
        val video =
            intent?.getBooleanExtra(
                "isVideo",
                false
            ) == true
        val sharing =
            intent?.getBooleanExtra(
                "isScreenSharing",
                false
            ) == true
        val manager = getSystemService(NotificationManager::class.java)
        // The channel is created only when its id is absent. Later starts reuse it, and this code
        // does not touch an existing channel's settings.
        if (
            manager.getNotificationChannel("quatetix_active_calls_v1") == null
        ) {
            val channel =
                NotificationChannel(
                    "quatetix_active_calls_v1",
                    "Active calls",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description =
                        "Keeps active voice and video calls connected"
                    setSound(null, null)
                    enableVibration(false)
                }
            manager.createNotificationChannel(channel)
        }
        val intentToOpenApp = Intent(
            this,
            MainActivity::class.java
        ).apply {
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of stacking a
            // new one. NEW_TASK lets the activity be started from the notification.
            this.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(
                "from_notification",
                true
            )
            putExtra("type", "call")
            putExtra("callId", callId)
        }
        // The END_CALL action and callId extra match what CallActionReceiver checks. Pressing End
        // call therefore runs its end-call path for this call.
        val endIntent = Intent(
            this,
            CallActionReceiver::class.java
        ).apply {
            action = "com.quatetix.messenger.action.END_CALL"
            putExtra("callId", callId)
        }
        // Request codes are derived from callId, so each call gets its own PendingIntents, and
        // FLAG_UPDATE_CURRENT refreshes the extras when the same call starts again. For a callId
        // whose hashCode is h, the tap intent uses h and the end action uses h + 17. Integer
        // addition wraps on overflow.
        val openPending = PendingIntent
            .getActivity(
                this,
                callId.hashCode(),
                intentToOpenApp,
                PendingIntent
                    .FLAG_IMMUTABLE or
                    PendingIntent
                        .FLAG_UPDATE_CURRENT
            )
        val endPending = PendingIntent
            .getBroadcast(
                this,
                callId.hashCode() + 17,
                endIntent,
                PendingIntent
                    .FLAG_IMMUTABLE or
                    PendingIntent
                        .FLAG_UPDATE_CURRENT
            )
        val notification =
            NotificationCompat.Builder(
                this,
                "quatetix_active_calls_v1"
            )
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(
                    0xFF3390EC.toInt()
                )
                .setContentTitle(peer)
                .setContentText(
                    "Velora ${if (video) "video" else "voice"} call"
                )
                .setCategory(
                    NotificationCompat.CATEGORY_CALL
                )
                .setPriority(
                    NotificationCompat.PRIORITY_LOW
                )
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(openPending)
                .addAction(
                    0,
                    "End call",
                    endPending
                )
                .build()
        // From Android 11 up, the value starts as MICROPHONE. It gains CAMERA for video and
        // MEDIA_PROJECTION while sharing. A shared video call therefore gets all three bits, and a
        // voice call gets only MICROPHONE. Older versions pass 0.
        val type =
            if (
                Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.R
            ) {
                var value =
                    ServiceInfo
                        .FOREGROUND_SERVICE_TYPE_MICROPHONE
                if (video)
                    value =
                        value or
                            ServiceInfo
                                .FOREGROUND_SERVICE_TYPE_CAMERA
                if (
                    sharing &&
                    Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.Q
                ) {
                    value =
                        value or
                            ServiceInfo
                                .FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                }
                value
            } else 0
        // Runs in the foreground with the service types the platform supports.
        ServiceCompat.startForeground(
            this,
            1313030476,
            notification,
            type
        )
        // These flags are set only after startForeground returns.
        isRunning = true
        // Set only when sharing was requested and the MEDIA_PROJECTION bit actually made it into
        // the type passed to startForeground.
        mediaProjectionActive =
            sharing &&
                Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.Q &&
                (type and
                    ServiceInfo
                        .FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION) !=
                0
        // If the system kills the service, it is not recreated unless a new start intent is
        // pending.
        return START_NOT_STICKY
    }

    companion object {
        // True while the service runs in the foreground for screen sharing.
        @Volatile
        var mediaProjectionActive: Boolean = false
    }
}
