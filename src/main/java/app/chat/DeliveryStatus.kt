package app.chat

/**
 * The delivery mark drawn after a message's time. NONE draws nothing and reserves no room (a
 * message from someone else, or a file still uploading); every other state reserves the 20 dp
 * status icon: PENDING while the write has not reached the server (ChatMessage.deliveryPending),
 * SENT once it has, READ once the other side has seen it (ChatMessage.seenAt). Some callers name
 * it MessageStatus.
 */
enum class DeliveryStatus {
    NONE,
    PENDING,
    SENT,
    READ,
}
