// Stand-in: the camera preview's streaming indicator that app.dispatch3.StreamingStateListener sets from the
// PreviewView's stream state (no file implements it).
package ui

interface StreamingIndicator {
    fun setStreaming(streaming: Boolean)
}
