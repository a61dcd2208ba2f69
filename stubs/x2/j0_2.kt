// Stand-in: DisposableEffectResult under the minified name x2.j0_2 (what a DisposableEffect returns).
package x2

import androidx.compose.runtime.DisposableEffectResult

interface j0_2 : DisposableEffectResult
