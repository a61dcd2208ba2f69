// Stand-in: foundation's interaction types under minified names (Kotlin callers only): r1.k_2 is Interaction,
// r1.n_2 PressInteraction.Press, r1.o_2 PressInteraction.Release and r1.m_2 PressInteraction.Cancel.
package r1

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction

typealias k_2 = Interaction
typealias n_2 = PressInteraction.Press
typealias o_2 = PressInteraction.Release
typealias m_2 = PressInteraction.Cancel
