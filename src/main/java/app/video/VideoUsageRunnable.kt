/*
 * Changes the owner's shared AtomicInteger usage counter by one when run, decrementing for mode 0
 * and incrementing for any other mode, and logs under the VideoUsageControl tag.
 */
package app.video

import app.channel.ChannelSender
import app.logging.Checks
import java.util.concurrent.atomic.AtomicInteger

class VideoUsageRunnable(val owner: ChannelSender, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Releases one usage; logs a warning if the count drops below zero
                val usage = (this.owner.usageCounter as AtomicInteger).decrementAndGet()
                // The level 5 log is used only when releases outnumber acquisitions, and the
                // counter stays negative afterwards.
                if (usage < 0) {
                    Checks.log(5, "VideoUsageControl")
                } else {
                    Checks.log(3, "VideoUsageControl")
                }
            }
            else -> {
                // Acquires one usage
                (this.owner.usageCounter as AtomicInteger).incrementAndGet()
                Checks.log(3, "VideoUsageControl")
            }
        }
    }
}
