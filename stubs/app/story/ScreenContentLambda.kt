// Stand-in: the first commit's app.story.ScreenContentLambda (src/main/java/app/story/ScreenContentLambda.kt, an R8
// pool of composable lambdas in stories' group, still out) as the one kind a file in the build constructs: kind 6,
// the cursor handle's composed draw modifier (foundation's private drawCursorHandle: the teardrop in the text
// selection colours' handle colour), reached by reflection. Delete this file when ScreenContentLambda.kt comes in.
package app.story

import androidx.compose.ui.Modifier

class ScreenContentLambda(val switchIndex: Int) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (switchIndex) {
        6 -> (p1 as Modifier).then(drawCursorHandle.invoke(null, Modifier) as Modifier)
        else -> throw IllegalStateException("ScreenContentLambda kind $switchIndex")
    }

    private companion object {
        val drawCursorHandle = Class.forName("androidx.compose.foundation.text.AndroidCursorHandle_androidKt")
            .getDeclaredMethod("drawCursorHandle", Modifier::class.java).apply { isAccessible = true }
    }
}
