package app.story

/**
 * The story camera's permission results (StoryCameraKt's launchers), by kind: 0 the camera
 * permission, whose answer is kept in [state]; 2 the microphone permission that a video's first
 * tap asks for (CaptureAction), which ends the request ([state] is its pending flag). A refusal
 * shows [errorMessage].
 */
class Callback2(
    private val state: x2.c1_2<Boolean>,
    private val errorMessage: x2.c1_2<String?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val granted = result == true
        when (kind) {
            0 -> {
                state.value = granted
                if (!granted) errorMessage.value = "Camera access is needed to take a story."
            }
            else -> {
                state.value = false
                if (!granted) errorMessage.value = "Microphone access is needed to record a video."
            }
        }
    }
}
