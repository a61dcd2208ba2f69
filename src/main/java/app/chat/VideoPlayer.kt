package app.chat

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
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
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import x2.ComposeBridge

/**
 * The media preview's video (MediaPagerPage's current page): [uri] played from [startMs] to [endMs] (its
 * trim; 0 or less plays to the end), looping while [loop] holds; [onPrepared] gets the clip's length in ms
 * once it can play, [onFailure] the player's error code. [controller] and [player] (defaulted) are the
 * caller's own player parts.
 */
fun VideoPlayer(
    uri: Uri, startMs: Long, endMs: Long, controller: Any?, player: Any?, loop: Boolean,
    onPrepared: (Int) -> Unit, onFailure: (Int) -> Unit, modifier: Any?, composer: Composer, changed: Int, defaults: Int,
) = ComposeBridge.call(composer, changed) { VideoPlayerBody(uri, startMs, endMs, loop, onPrepared, onFailure, modifier as? Modifier ?: Modifier) }

@Composable
private fun VideoPlayerBody(uri: Uri, startMs: Long, endMs: Long, loop: Boolean, onPrepared: (Int) -> Unit, onFailure: (Int) -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val exo = remember(uri, startMs, endMs) {
        val clip = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(startMs.coerceAtLeast(0L))
            .apply { if (endMs > startMs) setEndPositionMs(endMs) }.build()
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.Builder().setUri(uri).setClippingConfiguration(clip).build())
            repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(exo) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) onPrepared(exo.duration.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())
            }
            override fun onPlayerError(error: PlaybackException) = onFailure(error.errorCode)
        }
        exo.addListener(listener)
        onDispose { exo.removeListener(listener); exo.release() }
    }
    AndroidView({ PlayerView(it).apply { useController = false; this.player = exo } }, modifier)
}

/** The play mark over a video's still (MediaPagerPage's pages that are not playing): a round button, centred. */
fun PlayIconOverlay(modifier: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
    Box(modifier as? Modifier ?: Modifier.size(56.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(56.dp).background(Color(0x99000000), CircleShape), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.PlayArrow, contentDescription = "Play", tint = Color.White)
        }
    }
}
