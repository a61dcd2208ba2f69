// Stand-in: ProvidableCompositionLocal under the readable name state.LocalKey (see x2.e3_2, which it is).
package state

import androidx.compose.runtime.ProvidableCompositionLocal

class LocalKey<T>(real: ProvidableCompositionLocal<T>) : x2.e3_2<T>(real)
