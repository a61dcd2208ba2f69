package app.chat

// Stores the message's position (low 32 bits of the packed offset) together with the flag, keyed by message id.
class CoordinateRecorder(
    val positions: j3.y_2<String, MessageActionAnchor>,
    val node: ChatMessage,
    val reversed: Boolean,
    val mode: Int,
) : Function1<j4.z_2, Unit> {
    override fun invoke(coordinates: j4.z_2) {
        // Both branches are identical, so mode never changes what is stored.
        when (mode) {
            0 -> {
                val key = node.id
                // Keeps the low 32 bits as float bits, e.g. packed 0x0000000141200000 gives
                // 0x41200000, which is 10.0f.
                val p = MessageActionAnchor(Float.fromBits((coordinates.L(0L) and 0xffffffffL).toInt()), reversed)
                positions.put(key, p)
            }

            else -> {
                val key = node.id
                val p = MessageActionAnchor(Float.fromBits((coordinates.L(0L) and 0xffffffffL).toInt()), reversed)
                positions.put(key, p)
            }
        }
    }
}
