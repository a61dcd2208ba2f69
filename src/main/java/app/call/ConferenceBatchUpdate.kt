/*
 * When kind is 0, the local host sets canChat to the inverse of this object's canChat for every
 * non-local participant, queuing the writes in one batch; any other kind returns
 * x2.j_2.s(canChat).
 */
package app.call

class ConferenceBatchUpdate(
    val kind: Int, val canChat: Boolean
) : Function0<Any?> {

    override fun invoke(): Any? {
        if (kind == 0) {
            // The stored value is inverted, so canChat true writes canChat false for all.
            val allowed = !canChat
            val current = ConferenceManager.state.value
            // A non-host returns Unit before any batch is created.
            if (!current.isLocalHost()) {
                return Unit
            }
            val batch = ConferenceManager.firestore.a()
            // Every participant except the local host gets the new chat permission.
            current.participants.filterNot { it.local }.forEach {
                batch.c(
                    ConferenceManager.firestore.b("calls").n(current.callId).c("participants")
                        .n(it.uid),
                    mapOf("canChat" to allowed),
                    cf.m0.c
                )
            }
            // Runs only after every participant's update has been queued.
            batch.a()
            return Unit
        }
        return x2.j_2.s(canChat)
    }
}
