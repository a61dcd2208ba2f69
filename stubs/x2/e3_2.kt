// Stand-in: ProvidableCompositionLocal under the minified name x2.e3_2. Wraps the real local; the
// minified composer's k(..) consumes it, a(value) provides it.
package x2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

open class e3_2<T>(@JvmField val real: ProvidableCompositionLocal<T>) {
    /** provides(value) */
    fun a(value: T): ProvidedValue<T> = real.provides(value)
}
