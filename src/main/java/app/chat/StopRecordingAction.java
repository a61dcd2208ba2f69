/*
 * Play/pause toggle for a player limited to a window between startPosition and endPosition. With
 * no player, it only sets noPlayerState. A playing player is paused. Otherwise the position is
 * moved back into the window when needed, the player is prepared again if an error message is
 * pending, and playback starts.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import playback.PlaybackControls;
import player.Dispatcher;
import player.ExoPlayerImpl;

public final class StopRecordingAction implements Function0 {
    public final Dispatcher player;
    public final long startPosition;
    public final long endPosition;
    /**
     * Set to true when invoked with a null player; this class never resets it.
     */
    public final MutableState noPlayerState;
    public final MutableState errorState;

    public StopRecordingAction(Dispatcher player, long startPosition, long endPosition, MutableState noPlayerState, MutableState errorState) {
        this.player = player;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.noPlayerState = noPlayerState;
        this.errorState = errorState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        Dispatcher dispatcher = this.player;
        if (dispatcher == null) {
            this.noPlayerState.setValue(bool);
        } else {
            // The same object is cast to both PlaybackControls and ExoPlayerImpl, so it must
            // implement both or a ClassCastException follows.
            PlaybackControls playbackControls = (PlaybackControls) dispatcher;
            boolean playing = playbackControls.isPlaying();
            long start = this.startPosition;
            if (playing) {
                playbackControls.pause();
            } else {
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) dispatcher;
                int playbackState = exoPlayerImpl.getPlaybackState();
                // Negative starts are clamped to 0; e.g. a start of -300 seeks to 0.
                long seekPosition = RangesKt.coerceAtLeast(start, 0L);
                // Jump back to the start when playback has ended or left the range.
                if (playbackState == 4) {
                    playbackControls.seekTo(5, seekPosition);
                }
                if (exoPlayerImpl.getCurrentPosition() >= start) {
                    long end = this.endPosition;
                    // Long.MAX_VALUE marks that there is no end bound. E.g. with start 1000 and
                    // end 5000, position 6000 seeks back to 1000, while position 3000 is left
                    // alone.
                    if (end != Long.MAX_VALUE && exoPlayerImpl.getCurrentPosition() >= end) {
                        playbackControls.seekTo(5, RangesKt.coerceAtLeast(start, 0L));
                    }
                } else {
                    playbackControls.seekTo(5, RangesKt.coerceAtLeast(start, 0L));
                }
                MutableState mutableState = this.errorState;
                // A non-null error message is cleared and the player is prepared again before
                // playWhenReady is set, so play starts from a freshly prepared player.
                if (((String) mutableState.getValue()) != null) {
                    mutableState.setValue(null);
                    exoPlayerImpl.prepare();
                }
                exoPlayerImpl.setPlayWhenReady(true);
                ((ExoPlayerImpl) playbackControls).setPlayWhenReady(true);
            }
        }
        return Unit.INSTANCE;
    }
}
