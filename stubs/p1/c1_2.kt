// Stand-in: foundation's FlingBehavior under the minified name p1.c1_2 (Java callers hold it as a field type): a
// FlingBehavior handing on to the real one it wraps.
package p1

import androidx.compose.foundation.gestures.FlingBehavior

interface c1_2 : FlingBehavior {
    companion object {
        /** The real fling behavior as a c1_2. */
        @JvmStatic fun of(real: FlingBehavior): c1_2 = real as? c1_2 ?: Fling(real)
    }

    private class Fling(val real: FlingBehavior) : c1_2, FlingBehavior by real {
        override fun equals(other: Any?) = other is Fling && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
