// Stand-in: Haze's HazeState (hh.s_2, see stubs/hh/s_2.kt) under the readable name the chat screen's body gives it:
// remembered once, the screen's background box is its source and the bars over it read it.
package selection

import androidx.compose.ui.Modifier

typealias ChatSelectionHolder = hh.s_2

object SelectionModifiers {
    /** Modifier.haze(state): the background box as the state's source (hh.b_2.a). */
    @JvmStatic
    fun selectionHolder(modifier: Modifier, holder: ChatSelectionHolder): l3.r_2 = hh.b_2.a(modifier, holder)
}
