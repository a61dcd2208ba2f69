// Stand-in: Compose UI's Alignment values, Modifier.Companion and materializeModifier under the readable names package
// ui.style uses (Kotlin callers only): each IS package ui's look-alike (a typealias), which hands on to l3. PathData.list
// is ui-graphics' EmptyPath.
package ui.style

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

typealias Alignments = ui.Alignments
typealias ModifierChain = ui.ModifierChain
typealias ModifierCompanion = ui.ModifierCompanion

object PathData {
    @JvmField val list: List<PathNode> = EmptyPath
}
