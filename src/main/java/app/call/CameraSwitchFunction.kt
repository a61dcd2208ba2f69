package app.call

/**
 * Switches the camera of the active conference (kind 0) or of the one-to-one call.
 */
class CameraSwitchFunction(
    private val kind: Int
) : () -> Unit {

    /** The bound reference form (receiver, owner, name, signature, flags, arity) lowered code builds; kind alone decides. */
    constructor(
        kind: Int, @Suppress("UNUSED_PARAMETER") receiver: Any?, @Suppress("UNUSED_PARAMETER") owner: Class<*>,
        @Suppress("UNUSED_PARAMETER") name: String, @Suppress("UNUSED_PARAMETER") signature: String,
        @Suppress("UNUSED_PARAMETER") flags: Int, @Suppress("UNUSED_PARAMETER") arity: Int,
    ) : this(kind)

    override fun invoke() {
        // Kind 0 targets the conference session, and any other value targets the one-to-one
        // session. A missing session or capturer makes this do nothing.
        when (kind) {
            0 -> {
                val session = ConferenceManager.session
                if (session != null) {
                    session.cameraCapturer?.switchCamera(CameraSwitchCallback(session))
                }
            }

            else -> {
                val session = CallManager.peerSession
                if (session != null) {
                    session.cameraCapturer?.switchCamera(CameraSwitchListener(session))
                }
            }
        }
    }
}
