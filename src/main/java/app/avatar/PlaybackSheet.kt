package app.avatar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A sheet shown over playback; PlaybackSheetController holds the one shown. */
class PlaybackSheet

/**
 * The playback sheet's controller: [sheet] the sheet shown (null when none), [visible] whether it is on
 * screen, [pending] what waits to be shown next. Dismissing (app.navigation2.DispatchAction kind 9) drops
 * the pending one and hides the shown one.
 */
class PlaybackSheetController {
    @JvmField var pending: Any? = null
    @JvmField val sheet: MutableState<PlaybackSheet?> = mutableStateOf(null)
    @JvmField val visible: MutableState<Boolean> = mutableStateOf(false)
}
