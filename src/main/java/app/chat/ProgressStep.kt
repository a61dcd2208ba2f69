package app.chat

import app.tracker.TrackerSession

/**
 * A download's progress callback (ChannelFileUtils.downloadToFile): each share (0..1) of bytes
 * received goes to [tracker]. Kind 2 is the download's step, the one its caller builds.
 */
class ProgressStep(private val tracker: TrackerSession, private val kind: Int) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        tracker.onProgress(fraction)
    }
}
