// Stand-in: the player state that DispatchTask kind 4 updates (Media3 ExoPlayerImpl's handling of a batch of
// playback-info updates; those classes are private to the library): PlayerImpl holds the pending counts and
// the current playback snapshot, ChatIdentityStore is one update, PlaybackSnapshot a playback info,
// TimelineSnapshot the playlist timeline of one window per media source, MediaPeriodHolder a media source's
// holder; LockObject, PlaybackSession and SessionOwner are kind 8's message lock and analytics session.
package app.player

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import app.engine.EventDispatcher

class PlaybackSnapshot(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: MediaPeriodId,
    @JvmField val position: Long,
    @JvmField val windowSeq: Long,
)

class ChatIdentityStore(
    @JvmField val period: PlaybackSnapshot,
    @JvmField val count: Int,
    @JvmField val positionChanged: Boolean,
    @JvmField val newPosition: Int,
    @JvmField val speedChanged: Boolean,
    @JvmField val newSpeed: Int,
)

abstract class TimelineSnapshot : Timeline() {
    @JvmField var windows: Array<Timeline> = emptyArray()
}

class MediaPeriodHolder(@JvmField var timeline: Timeline)

class PlayerImpl(@JvmField var playbackInfo: PlaybackSnapshot) {
    @JvmField var pendingCount = 0
    @JvmField var pendingPosition = 0
    @JvmField var hasPendingPosition = false
    @JvmField var pendingSpeed = 0
    @JvmField var pendingWindowIndex = -1
    @JvmField var pendingWindowPosition = 0L
    @JvmField val period = Timeline.Period()
    @JvmField val mediaSources: MutableList<MediaPeriodHolder> = ArrayList()

    /** Takes the new playback info as the current one; the reasons and positions are what listeners are told. */
    fun applyUpdate(
        info: PlaybackSnapshot,
        timelineChangeReason: Int,
        playWhenReadyChangeReason: Int,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityStartPositionUs: Long,
        mediaItemTransitionReason: Int,
        repeatCurrentMediaItem: Boolean,
    ) {
        playbackInfo = info
    }
}

class LockObject

class SessionOwner(@JvmField val eventDispatcher: EventDispatcher)

class PlaybackSession(@JvmField val owner: SessionOwner)
