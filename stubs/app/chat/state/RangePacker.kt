// Stand-in: ui-text's TextRange(start, end) packing under the readable name app.chat.state.RangePacker: start in
// the high 32 bits, end in the low 32 (the packed long Java passes where a TextRange goes).
package app.chat.state

object RangePacker {
    @JvmStatic fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
