package updater

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** App-wide result of the last update check that got an answer (settings shows its badge from it). */
object UpdateSignals {
    /** True when the last answered check found a newer release; a failed check leaves it as it was. */
    @JvmField
    val updateAvailable: MutableState<Boolean> = mutableStateOf(false)
}
