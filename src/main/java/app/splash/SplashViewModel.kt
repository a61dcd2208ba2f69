package app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * What the launch splash shows: [visible] while it covers the app, [revealing] while it uncovers
 * it, and a [pendingRoute] the navigation opens once it is set.
 */
data class SplashState(
    val visible: Boolean = true,
    val revealing: Boolean = false,
    val pendingRoute: String? = null,
)

/**
 * The launch splash over MainContent: it covers the first frames for a moment, then reveals the
 * app. Routes and back presses for the navigation arrive as one-shot events.
 */
class SplashViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(SplashState())
    val state: StateFlow<SplashState> = mutableState.asStateFlow()

    private val navigationFlow = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val navigationEvents: SharedFlow<String> = navigationFlow.asSharedFlow()

    private val backFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    val backEvents: SharedFlow<Unit> = backFlow.asSharedFlow()

    private var started = false

    /** Starts the splash once per view model: it stays up [COVER_MILLIS], then reveals. */
    fun start() {
        if (started) return
        started = true
        viewModelScope.launch {
            delay(COVER_MILLIS)
            dismiss()
        }
    }

    /** Reveals the app now (a tap on the splash, or the cover time is over). */
    fun dismiss() {
        mutableState.update { if (it.visible) it.copy(revealing = true) else it }
    }

    /** The reveal animation finished: the splash is gone. */
    fun onRevealed() {
        mutableState.update { it.copy(visible = false, revealing = false) }
    }

    private companion object {
        const val COVER_MILLIS = 900L
    }
}
