// Stand-in: an R8 outline of the Compose runtime's Layout under the readable name helpers.ComposeHelpers:
// emitContent runs the node's content with the composer and then ends the node.
package helpers

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic
    fun emitContent(changed: Int, content: Function2<*, *, *>, composer: Composer, endNode: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Any?, Any?>).invoke(x2.ComposeBridge.wrap(composer), changed)
        if (endNode) composer.endNode()
    }
}
