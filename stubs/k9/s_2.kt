// Stand-in: Media3 Transformer's Effects under the minified name k9.s_2: c = Effects.EMPTY.
package k9

import androidx.media3.transformer.Effects

object s_2 {
    @JvmField val c: Effects = Effects.EMPTY
}
