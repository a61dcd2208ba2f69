// Stand-in: ProvidableCompositionLocal under the minified name x2.e3_2. Wraps the real local (real); the
// minified composer's k(..) and consume(..) read it, a(value)/provides(value) provide it, and current
// reads it from Kotlin @Composable code.
package x2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue

open class e3_2<T>(@JvmField val real: ProvidableCompositionLocal<T>) {
    /** provides(value) */
    fun a(value: T): ProvidedValue<T> = real.provides(value)

    infix fun provides(value: T): ProvidedValue<T> = real.provides(value)

    val current: T
        @Composable get() = real.current
}
