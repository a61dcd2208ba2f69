// Stand-in: compose-ui's AndroidComposeView (internal) under the minified name m4.x_2, as lowered code casts a node's
// owner to it (l4.o0_2.a / l4.m_2.h hand out this wrapper of the real owner): getRectManager() = its rectManager, graphicsContext its graphics context.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE")

package m4

import androidx.compose.ui.node.Owner
import androidx.compose.ui.spatial.RectManager

class x_2(@JvmField val real: Owner) {
    fun getRectManager(): RectManager = real.rectManager
    val graphicsContext: androidx.compose.ui.graphics.GraphicsContext get() = real.graphicsContext
}
