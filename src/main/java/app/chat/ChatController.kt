package app.chat

/**
 * The chat thread's controller that the lowered chat rows (CropOverlayLambda, ForwardBubbleContent)
 * and SendChatMessage's kind 0 hand on: the thread's send queue (ForwardBubbleContent hands it to
 * ActionRunner3, whose removeAttachment takes an upload off it).
 */
typealias ChatController = ActionQueue

/**
 * SendChatMessage's kind 0, run once when its pending flag is set: hands [callback] the value that
 * [primaryState] holds.
 */
fun runDeferredUpdate(controller: ChatController, callback: (Any?) -> Unit, primaryState: x2.c1_2<*>, secondaryState: x2.c1_2<*>) {
    callback(primaryState.value)
}
