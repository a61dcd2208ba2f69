// Stand-in: Compose UI's ContentDrawScope under the minified name l4.n0_2 (the layout node's draw scope):
// an interface extending the real ContentDrawScope and the minified DrawScope u3.e_2, with b() =
// drawContent(). ContentDrawScopeJoin wraps the real scope.
package l4

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface n0_2 : ContentDrawScope, u3.e_2 {
    fun b() = drawContent()
}

class ContentDrawScopeJoin private constructor(@JvmField val real: ContentDrawScope) : n0_2, ContentDrawScope by real {
    companion object {
        @JvmStatic fun wrap(scope: ContentDrawScope): n0_2 = scope as? n0_2 ?: ContentDrawScopeJoin(scope)
    }
}
