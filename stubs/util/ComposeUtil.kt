// Stand-in: an R8 outline of lowered code under the readable name util.ComposeUtil: heightSpacerEndGroup is
// Spacer(modifier.height(height)) followed by the end of the enclosing group (x2.s_2.endGroup(isNode)).
package util

object ComposeUtil {
    @JvmStatic fun heightSpacerEndGroup(modifier: androidx.compose.ui.Modifier, height: Number, composer: x2.s_2, isNode: Boolean) {
        layout.LayoutBasics.spacer(layout.Sizing.height(modifier, height), composer)
        composer.endGroup(isNode)
    }
}
