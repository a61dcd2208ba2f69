// Stand-in: firebase-firestore's pipeline evaluation (not served): the list and three-operand function pools that
// the expression factories build (ListFunction, ThreeArgFunction), and Expr / DefaultExpr, the expression type
// and its default instance that FunctionFactory2 names. No caller in the build evaluates one, so each kind throws.
package app.expr.functions

class ListFunction(@JvmField val operands: List<*>) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = throw IllegalStateException("ListFunction")
}

class ThreeArgFunction(
    @JvmField val first: Function1<*, *>,
    @JvmField val second: Function1<*, *>,
    @JvmField val third: Function1<*, *>,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = throw IllegalStateException("ThreeArgFunction kind $kind")
}

interface Expr

object DefaultExpr : Expr
