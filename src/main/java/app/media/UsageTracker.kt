package app.media

import java.time.ZoneId

/**
 * The Firestore usage tracker's settings: its counts (reads, writes, deletes, stored in the preferences
 * firestore_usage_tracker) are kept per day, the day taken in [zone].
 */
object UsageTracker {
    /** The time zone whose date starts a new day of counts: the device's. */
    @JvmField
    val zone: ZoneId = ZoneId.systemDefault()
}
