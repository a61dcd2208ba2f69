@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chat

import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import x2.ComposeBridge

/**
 * The crop dialog's zoom slider track, drawn in the dialog's slider colours. Lowered slider content:
 * (slider state boxed as u2.z6_2, composer, changed). kind is its case in the merged class (1).
 */
class TrackContent(private val colors: u2.s5_2, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(state: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as x2.s_2
        if (c.T((changed as Int) and 1, (changed and 17) != 16)) {
            val slider = (state as u2.z6_2).state as SliderState
            ComposeBridge.call(c, 0) { SliderDefaults.Track(slider, colors = colors.colors) }
        } else c.W()
        return Unit
    }
}
