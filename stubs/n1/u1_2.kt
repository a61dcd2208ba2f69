// Stand-in: foundation's OverscrollEffect under the minified name n1.u1_2 (Java callers hold it as a field type):
// an OverscrollEffect handing on to the real one it wraps; n1.v1_2.a remembers the platform's one.
package n1

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composer
import x2.ComposeBridge

interface u1_2 : OverscrollEffect {
    companion object {
        /** The real overscroll effect as a u1_2. */
        @JvmStatic fun of(real: OverscrollEffect): u1_2 = real as? u1_2 ?: Effect(real)
    }

    private class Effect(val real: OverscrollEffect) : u1_2, OverscrollEffect by real {
        override fun equals(other: Any?) = other is Effect && other.real == real
        override fun hashCode() = real.hashCode()
    }
}

object v1_2 {
    /** rememberOverscrollEffect() from lowered code; null where the platform draws none. */
    @JvmStatic fun a(composer: Composer): u1_2? {
        var effect: u1_2? = null
        ComposeBridge.call(composer, 0) { effect = rememberOverscrollEffect()?.let { u1_2.of(it) } }
        return effect
    }
}
