package app.coroutines

import app.coroutines2.AppState

/** Callback2's case 0 calls refresh after an observation ends: the state is active while any event is observed. */
object ConnectivityChecker {
    @JvmStatic
    fun refresh(state: AppState) {
        state.active.value = state.registry.isNotEmpty()
    }
}
