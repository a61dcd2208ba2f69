// Stand-in: ProvidableCompositionLocal under the readable name app.state2.CompositionLocal2 (see x2.e3_2,
// which it is).
package app.state2

import androidx.compose.runtime.ProvidableCompositionLocal

class CompositionLocal2<T>(real: ProvidableCompositionLocal<T>) : x2.e3_2<T>(real)
