// Stand-in: firebase-common's Timestamp under its minified name ie.p_2, as the minified DocumentSnapshot.l(field)
// returns it (b() = toDate()); it wraps the served com.google.firebase.Timestamp.
package ie

import com.google.firebase.Timestamp

class p_2(val timestamp: Timestamp) : Comparable<p_2> {
    /** toDate */
    fun b(): java.util.Date = timestamp.toDate()
    fun toDate(): java.util.Date = timestamp.toDate()
    val seconds: Long get() = timestamp.seconds
    val nanoseconds: Int get() = timestamp.nanoseconds
    override fun compareTo(other: p_2) = timestamp.compareTo(other.timestamp)
    override fun equals(other: Any?) = other is p_2 && other.timestamp == timestamp
    override fun hashCode() = timestamp.hashCode()
    override fun toString() = timestamp.toString()
}
