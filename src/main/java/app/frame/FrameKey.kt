/*
 * Holds the timing, flags, matrix and format of one frame as a key. equals compares matrix by
 * reference, while hashCode hashes its contents. Keys that are equal therefore always hash alike,
 * but two keys whose matrices hold the same values in separate arrays are not equal.
 */
package app.frame

import x1.c_2

class FrameKey(
    val timestampUs: Long,
    val durationUs: Long,
    val offsetUs: Long,
    val endUs: Long,
    val flags: Long,
    val matrix: FloatArray?,
    val format: c_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FrameKey
        return timestampUs == other.timestampUs && durationUs == other.durationUs && flags == other.flags &&
            offsetUs == other.offsetUs && endUs == other.endUs &&
            matrix === other.matrix && format == other.format
    }

    override fun hashCode(): Int {
        var result = timestampUs.hashCode()
        result = 31 * result + durationUs.hashCode()
        result = 31 * result + flags.hashCode()
        result = 31 * result + offsetUs.hashCode()
        result = 31 * result + endUs.hashCode()
        result = 31 * result + (matrix?.contentHashCode() ?: 0)
        result = 31 * result + format.hashCode()
        return result
    }
}
