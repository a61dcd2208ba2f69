// Stand-in: the inlined DrawScope.withTransform { clipPath(path) } as lowered code spells it on the scope's
// DrawContext (u3.e_2.j0()): p() = its size (packed), i() = its canvas, b = its transform (sc.b_2), whose field b
// is the context again as u3.b_2 (an R8-merged class; here the DrawContext, i() = its canvas). On the canvas,
// i() = save() and h(path) = clipPath(path). kotlin.collections.c_2.y restores both after the block.
package u3

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext

fun DrawContext.p(): Long = size.packedValue
fun DrawContext.i(): Canvas = canvas
val DrawContext.b: sc.b_2 get() = sc.b_2(b_2(this))
fun Canvas.i() = save()
fun Canvas.h(path: Path) = clipPath(path)

open class b_2 private constructor(private val drawContext: DrawContext?, @JvmField val providers: Array<Any?>) {
    constructor(context: DrawContext) : this(context, emptyArray())

    /** Kind 2: transport-runtime's SchedulingModule_WorkSchedulerFactory (context, event store, config providers). */
    constructor(context: Any?, eventStore: Any?, config: Any?, kind: Int) : this(null, arrayOf(context, eventStore, config))

    val context: DrawContext get() = drawContext!!

    /** The merged class's counter (an f3.a_2 where app.chat.DispatchAction kind 18 reads it); the DrawContext form sets none. */
    @JvmField var b: Any? = null

    fun i(): Canvas = context.canvas
}
