// Stand-in: Compose UI's LayoutNode under the minified name l4.l0_2, as its callers hold it: the remeasurement
// handle that lazy states keep (LayoutNode is one); k() = forceRemeasure.
package l4

import androidx.compose.ui.layout.Remeasurement

interface l0_2 : Remeasurement {
    fun k() = forceRemeasure()
}
