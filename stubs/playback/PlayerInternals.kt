// Stand-in: Media3 ExoPlayerImpl's internals that its video renderer event lambdas (app.dispatch2.DispatchRunnable
// kinds 0, 1 and 13, the first commit's copy of VideoRendererEventListener.EventDispatcher and of the surface
// holder) read inline; they are private to the library. PlayerComponentListener = ExoPlayerImpl.ComponentListener,
// PlayerImpl = the player (its video size, listener set, analytics collector and output surface), PlayerTracks =
// DecoderCounters (the pool only syncs on it and hands it to analytics), CoordinatorEvent = the video size event.
package playback

import analytics.PlaybackAnalytics
import android.view.Surface
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import chat.ChatJoinCoordinator

class PlayerComponentListener(@JvmField val player: PlayerImpl)

abstract class PlayerImpl(
    @JvmField val listeners: ListenerSet<Player.Listener>,
    @JvmField val analyticsCollector: PlaybackAnalytics,
) {
    /** The last video size (ExoPlayerImpl.videoSize). */
    @JvmField var joinCoordinator: ChatJoinCoordinator? = null

    abstract fun setOutputSurface(surface: Surface?)
}

class PlayerTracks(@JvmField val counters: DecoderCounters)

/** Player.EVENT_VIDEO_SIZE_CHANGED's event: each listener gets the new size. */
class CoordinatorEvent(private val size: ChatJoinCoordinator) : ListenerSet.Event<Player.Listener> {
    override fun invoke(listener: Player.Listener) = listener.onVideoSizeChanged(size.size)
}
