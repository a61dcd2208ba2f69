package app.call

/** A call in the call log as SortComparator kind 1 orders it, newest [timestamp] first. */
data class CallRecord(val timestamp: Long)
