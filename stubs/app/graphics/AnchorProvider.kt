// Stand-in: Compose ui-graphics' Shape under the name app.ui2.FixedAnchorProvider implements; createAnchor takes
// the size packed (Java cannot override Shape's createOutline, whose name Kotlin mangles for the inline Size).
package app.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface AnchorProvider : Shape {
    fun createAnchor(anchorSize: Long, layoutDirection: LayoutDirection, density: Density): Outline

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        createAnchor(size.packedValue, layoutDirection, density)
}
