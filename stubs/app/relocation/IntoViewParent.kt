// Stand-in: ui's BringIntoViewModifierNode under the readable name app.relocation.IntoViewParent: revealChild is
// bringIntoView, its bounds provider in the r3.c_2 form (app.bounds.BoundsProvider) that the bring-into-view pool reads.
package app.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.relocation.BringIntoViewModifierNode

interface IntoViewParent : BringIntoViewModifierNode {
    suspend fun revealChild(sourceNode: LayoutCoordinates, localBounds: ea.b_2)

    override suspend fun bringIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) =
        revealChild(childCoordinates) { boundsProvider()?.let { r3.c_2(it) } }
}
