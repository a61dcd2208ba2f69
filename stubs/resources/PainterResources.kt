// Stand-in: ui's painterResource(id), lowered as (id, $changed, composer), under the readable name
// resources.PainterResources; r2.b_2.l is the same.
package resources

object PainterResources {
    @JvmStatic fun painterResource(id: Int, changed: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.painter.Painter =
        r2.b_2.l(id, changed, composer)
}
