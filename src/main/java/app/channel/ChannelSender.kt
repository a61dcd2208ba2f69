package app.channel

import java.util.concurrent.atomic.AtomicInteger

/** Owns the video usage count that app.video.VideoUsageRunnable acquires (any mode but 0) and releases (mode 0). */
class ChannelSender {
    @JvmField val usageCounter: Any = AtomicInteger(0)
}
