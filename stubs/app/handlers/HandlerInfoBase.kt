// Stand-in: navigationevent's NavigationEventInfo (activity 1.12+'s back-handler info base) under the name
// app.handlers.HandlerInfoBase. The build's activity (1.10.1) does not bring navigationevent in, so this is the
// library's own shape: an abstract marker class that app/prefs BackHandlerInfo and PredictiveBackHandlerInfo extend.
package app.handlers

import androidx.compose.material.icons.filled.Info

abstract class HandlerInfoBase {
    companion object {
        /** An R8-merged icon getter that app.ui.ActionBarContent reads here: Icons.Filled.Info. */
        @JvmStatic fun infoIcon(): androidx.compose.ui.graphics.vector.ImageVector =
            androidx.compose.material.icons.Icons.Filled.Info
    }
}
