// Stand-in: an R8-merged pool of small lambdas under the name lambdas.IndexedLambda, selected by id.
// Only the case first-commit code in the build calls is here: 19, the popUpTo block of
// app.navigation2.NavOptionsLambda(14), which keeps the route popped up to (inclusive = false) on
// navigation's real PopUpToBuilder.
package lambdas

import androidx.navigation.PopUpToBuilder

class IndexedLambda(private val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (id) {
        19 -> { (value as PopUpToBuilder).inclusive = false; Unit }
        else -> throw UnsupportedOperationException("IndexedLambda($id) is not joined")
    }
}
