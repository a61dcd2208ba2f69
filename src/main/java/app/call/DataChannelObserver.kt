/*
 * Handles events on one peer's WebRTC data channel. Text messages are decoded as UTF-8 and passed
 * to the manager's chat handler with the peer's uid. When the channel opens, every entry in the
 * manager's shared sessionList is sent as a text buffer.
 */
package app.call

import java.nio.ByteBuffer
import org.webrtc.DataChannel

class DataChannelObserver(
    private val dataChannel: DataChannel,
    private val callManager: CallManager3,
    private val peer: Peer,
) : DataChannel.Observer {
    override fun onBufferedAmountChange(previousAmount: Long) {}

    override fun onMessage(buffer: DataChannel.Buffer) {
        // Binary buffers are ignored.
        if (!buffer.binary) {
            val bytes = ByteArray(buffer.data.remaining())
            buffer.data.get(bytes)
            callManager.onChatMessage(peer.uid, String(bytes, Charsets.UTF_8))
        }
    }

    override fun onStateChange() {
        if (dataChannel.state() == DataChannel.State.OPEN) {
            // flush messages queued while the channel was not yet open
            val queued = synchronized(callManager.sessionList) { callManager.sessionList.toList() }
            queued.forEach { bytes ->
                dataChannel.send(DataChannel.Buffer(ByteBuffer.wrap(bytes), false))
            }
        }
    }
}
