// Stand-in: Haze's Modifier.haze(state) (the haze source) under the readable name effects.surfaceEffect: hh.b_2.a,
// which records where the source is laid out (see hh/s_2.kt: no blur).
package effects

import androidx.compose.ui.Modifier

fun Modifier.surfaceEffect(state: SurfaceEffectState): Modifier = hh.b_2.a(this, state)
