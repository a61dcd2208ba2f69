package app.call

/**
 * Switches the camera of the active conference (kind 0) or of the one-to-one call.
 */
class CameraSwitchFunction(
    private val kind: Int
) : () -> Unit {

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
