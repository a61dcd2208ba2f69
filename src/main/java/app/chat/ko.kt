/*
 * Holds a divisor and the suffix that goes with it.
 */
package app.chat

data class CompactCountUnit(@JvmField val divisor: Long, @JvmField val suffix: String)
