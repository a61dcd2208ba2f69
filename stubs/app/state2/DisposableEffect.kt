// Stand-in: the runtime's DisposableEffect under the readable name app.state2.DisposableEffect, for
// Kotlin @Composable callers; hands on to androidx.compose.runtime.DisposableEffect.
package app.state2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult

@Composable
fun DisposableEffect(key1: Any?, effect: androidx.compose.runtime.DisposableEffectScope.() -> DisposableEffectResult) =
    androidx.compose.runtime.DisposableEffect(key1, effect)
