// Stand-in: the runtime's DisposableEffect under the readable name app.state2.DisposableEffect, for
// Kotlin @Composable callers; hands on to androidx.compose.runtime.DisposableEffect. The effect's receiver
// is the readable scope app.state2.DisposableEffectScope (its onDispose gives the effect's result), as
// the callers' effect bodies take it.
package app.state2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult

@Composable
fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) =
    androidx.compose.runtime.DisposableEffect(key1) { DisposableEffectScope().effect() }
