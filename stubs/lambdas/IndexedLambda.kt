// Stand-in: an R8-merged pool of small lambdas under the name lambdas.IndexedLambda, selected by id.
// Only the cases first-commit code in the build calls are here: 19, the popUpTo block of
// app.navigation2.NavOptionsLambda(14), which keeps the route popped up to (inclusive = false) on
// navigation's real PopUpToBuilder; 16 (no argument), the default of ui.lifecycle's LocalLifecycleOwner
// (staticCompositionLocalOf), which fails like lifecycle-runtime-compose's own when no owner is provided;
// 19 (no argument), the onDismissRequest of ComposeUiHelpers' upload progress dialog, which cannot be dismissed.
package lambdas

import androidx.navigation.PopUpToBuilder

class IndexedLambda(private val id: Int) : (Any?) -> Any?, () -> Any? {
    override fun invoke(value: Any?): Any? = when (id) {
        19 -> { (value as PopUpToBuilder).inclusive = false; Unit }
        else -> throw UnsupportedOperationException("IndexedLambda($id) is not joined")
    }

    override fun invoke(): Any? = when (id) {
        16 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        19 -> Unit
        else -> throw UnsupportedOperationException("IndexedLambda($id) is not joined")
    }
}
