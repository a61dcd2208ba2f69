/*
 * Runs as a Runnable that posts a file upload's progress into the messages state. The fraction of
 * progress over total goes into fileUploadProgress on the message whose id equals userRef.f(), in
 * either mode branch.
 */
package app.chat

class ProgressUpdater(
    private val total: Long,
    private val progress: Long,
    private val messages: x2.c1_2<List<ChatMessage>>,
    private val userRef: cf.j_2,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // A total of 200 with progress 50 gives 0.25, and progress 300 clamps to 1.0. A
                // total of 0 or less gives 0 instead of dividing by zero.
                val fraction = if (total <= 0L) 0f else {
                    (progress.toFloat() / total.toFloat()).coerceIn(0f, 1f)
                }
                messages.value = messages.value.map { currentMessage ->
                    if (currentMessage.id == userRef.f()) {
                        currentMessage.copy(fileUploadProgress = fraction)
                    } else {
                        currentMessage
                    }
                }
            }
            else -> {
                val fraction = if (total <= 0L) 0f else {
                    (progress.toFloat() / total.toFloat()).coerceIn(0f, 1f)
                }
                messages.value = messages.value.map { currentMessage ->
                    if (currentMessage.id == userRef.f()) {
                        currentMessage.copy(fileUploadProgress = fraction)
                    } else {
                        currentMessage
                    }
                }
            }
        }
    }
}
