package app.call

import java.util.Locale

// Orders pairs by their first value, call records newest first, or contacts by name ignoring case.
class SortComparator(@JvmField val mode: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (mode) {
            // compareValues puts a null first value before any non-null one.
            0 -> compareValues((o1 as Pair<*, *>).first as String?, (o2 as Pair<*, *>).first as String?)
            // The arguments are swapped so that larger timestamps, the newest records, sort first.
            1 -> compareValues((o2 as CallRecord).timestamp, (o1 as CallRecord).timestamp)
            else -> {
                // Locale.ROOT keeps case folding the same on every device locale.
                val first = (o1 as Contact).name.lowercase(Locale.ROOT)
                val second = (o2 as Contact).name.lowercase(Locale.ROOT)
                compareValues(first, second)
            }
        }
    }
}
