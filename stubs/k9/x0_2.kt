// Stand-in: Media3's Transformer.Builder under the minified name k9.x0_2: c = its listener set (j7.q_2), a() = build,
// which builds the real Transformer with those listeners and wraps it in k9.a1_2.
package k9

import android.content.Context
import androidx.media3.transformer.Transformer

class x0_2(context: Context) {
    private val builder = Transformer.Builder(context)
    @JvmField val c = j7.q_2<Transformer.Listener>()

    fun a(): a1_2 {
        for (listener in c.listeners) builder.addListener(listener)
        return a1_2(builder.build())
    }
}
