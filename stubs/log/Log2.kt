// Stand-in: activity's ActivityResultLauncher as the base of activity-compose's managed launcher
// (app.prefs.LauncherBridge extends it) under the name log.Log2. It is an e.m_2, so a LauncherBridge
// goes wherever lowered code takes the managed launcher; every launch through e.m_2 (F, launch) reaches
// the subclass's launch(input), which reads the holder's current launcher.
package log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.ui.graphics.vector.ImageVector

abstract class Log2 private constructor(private val forward: Forward) : e.m_2(forward) {
    constructor() : this(Forward())

    init {
        forward.owner = this
    }

    /** The launcher e.m_2 hands on to: back into this managed launcher's launch(input). */
    private class Forward : ActivityResultLauncher<Any?>() {
        lateinit var owner: ActivityResultLauncher<Any?>

        override fun launch(input: Any?, options: ActivityOptionsCompat?) = owner.launch(input)

        // As the managed launcher: registration follows the composition, not the caller.
        override fun unregister(): Unit =
            throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")

        override val contract: ActivityResultContract<Any?, *>
            get() = throw UnsupportedOperationException("The managed launcher's contract is held by its registration")
    }

    companion object {
        @JvmStatic fun dayIcon(): ImageVector = Icons.Filled.LightMode
    }
}
