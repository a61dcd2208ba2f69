package app.chat

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import player.ExoPlayerImpl
import x2.ComposeBridge

/**
 * The media preview's video (MediaPagerPage's current page, the viewer's video page): [uri]
 * played from [startMs], paused at [endMs] (its trim; one not after the start is no end), looping while [loop]
 * holds; [onPrepared] gets the clip's length in ms once it can play, [onProgress] its position while it plays (the
 * trim bar's progress). A tap pauses it or plays it again (the first commit's StopRecordingAction). [controller] and
 * [player] are left to their defaults by every caller: the player is made here.
 */
fun VideoPlayer(
    uri: Uri, startMs: Long, endMs: Long, controller: Any?, player: Any?, loop: Boolean,
    onPrepared: (Long) -> Unit, onProgress: (Long) -> Unit, modifier: Any?, composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, changed) { VideoPlayerBody(uri, startMs, endMs, loop, onPrepared, onProgress, modifier as? Modifier ?: Modifier) }

@Composable
private fun VideoPlayerBody(uri: Uri, startMs: Long, endMs: Long, loop: Boolean, onPrepared: (Long) -> Unit, onProgress: (Long) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    // The first commit's pieces read "no end" as Long.MAX_VALUE; they seek in the whole clip, so it is not clipped.
    val end = if (endMs > startMs) endMs else Long.MAX_VALUE
    val exo = remember(uri) {
        ExoPlayerImpl.create(context).apply {
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            exoPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            exoPlayer.seekTo(startMs.coerceAtLeast(0L))
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
        }
    }
    val noPlayer = remember { mutableStateOf(false) }
    val error = remember(exo) { mutableStateOf<String?>(null) }
    val playing = remember(exo) { mutableStateOf(false) }
    val progress = remember { mutableStateOf(onProgress) }.apply { value = onProgress }
    val toggle = remember(exo, startMs, end) { StopRecordingAction(exo, startMs, end, noPlayer, error) }
    DisposableEffect(exo) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) onPrepared(exo.exoPlayer.duration.coerceAtLeast(0L))
            }
            override fun onIsPlayingChanged(isPlaying: Boolean) { playing.value = isPlaying }
            // Kept for the next tap, which clears it and prepares the player again.
            override fun onPlayerError(failure: PlaybackException) { error.value = failure.message ?: failure.errorCodeName }
        }
        exo.addListener(listener)
        onDispose { exo.removeListener(listener); ResultRunnable(null, exo, 0).run() }
    }
    // While it plays, its position goes to [onProgress]; at the trim's end it pauses back at the start.
    LaunchedEffect(exo, playing.value, startMs, end) {
        if (playing.value) PlaybackProgressPoller(exo.exoPlayer, end, startMs, playing, progress).poll()
    }
    AndroidView(
        { PlayerView(it).apply { useController = false; this.player = exo.exoPlayer } },
        modifier.clickable(onClickLabel = "Pause or play video") { toggle.invoke() },
    )
}

/** The play mark over a video's still (MediaPagerPage's pages that are not playing): a round button, centred. */
fun PlayIconOverlay(modifier: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
    Box(modifier as? Modifier ?: Modifier.size(56.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(56.dp).background(Color(0x99000000), CircleShape), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.PlayArrow, contentDescription = "Play", tint = Color.White)
        }
    }
}
