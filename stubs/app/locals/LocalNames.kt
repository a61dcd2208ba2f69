// Stand-in: Compose UI's LocalViewConfiguration and ViewConfiguration under the readable names app.story.BackgroundTasks'
// long-press wait reads (CompositionLocals.timing, TimingConfig, timeoutMillis() = longPressTimeoutMillis).
package app.locals

import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

object CompositionLocals {
    @JvmField val timing = LocalViewConfiguration
}

typealias TimingConfig = ViewConfiguration

fun ViewConfiguration.timeoutMillis(): Long = longPressTimeoutMillis
