package app.chat

/**
 * A user's presence as the home list keeps it per uid (users/{uid}): online only while the user's
 * "online" flag is set and lastSeenAt is within the last 90 seconds (see UserPresenceEffect, which
 * writes both); lastSeenAt in epoch millis, 0 when never seen.
 */
data class HomeUserPresence(val isOnline: Boolean, val lastSeenAt: Long)
