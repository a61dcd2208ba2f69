// Stand-in: an R8 outline of the Compose runtime's Layout under the readable name helpers.ComposeHelpers:
// emitContent runs the node's content with the composer and then ends the node; rememberFloatState is a new
// mutableFloatStateOf(value) remembered in the current slot (x2.FloatStateJoin); startPath(x, y) a vector path
// builder (db.PathBuilder) that has moved to (x, y).
package helpers

import androidx.compose.runtime.Composer

object ComposeHelpers {
    @JvmStatic
    fun emitContent(changed: Int, content: Function2<*, *, *>, composer: Composer, endNode: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Any?, Any?>).invoke(x2.ComposeBridge.wrap(composer), changed)
        if (endNode) composer.endNode()
    }

    @JvmStatic
    fun rememberFloatState(value: Float, composer: Composer): x2.h1_2 = x2.FloatStateJoin.invoke(value, composer) as x2.h1_2

    @JvmStatic
    fun startPath(x: Float, y: Float): db.PathBuilder = db.PathBuilder().apply { moveTo(x, y) }
}
