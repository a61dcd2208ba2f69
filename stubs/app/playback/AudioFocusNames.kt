// Stand-in: Media3's AudioFocusManager and ExoPlayerImpl's focus handling (private to the library) under the
// names task.DispatchTask kind 3 reads: the focus handler's coordinator keeps the focus state and the player
// request; the player plays only while its command is 1 (play), keeping the wanted playWhenReady meanwhile.
package app.playback

import androidx.media3.common.Player

class ExoPlayerImpl(@JvmField val player: Player) {
    private var wanted = player.playWhenReady
    @JvmField var command = 1

    fun getPlayWhenReady(): Boolean = wanted

    fun updatePlayback(command: Int, reason: Int, playWhenReady: Boolean) {
        this.command = command
        wanted = playWhenReady
        player.playWhenReady = playWhenReady && command == 1
    }
}

class FocusRequest(@JvmField val player: ExoPlayerImpl)

class FocusCoordinator(@JvmField var request: FocusRequest?) {
    @JvmField var focusState = 0

    fun setFocusState(state: Int) {
        focusState = state
    }

    fun abandonFocus() {
        focusState = 0
        request = null
    }
}

class FocusHandler(@JvmField val coordinator: FocusCoordinator)
