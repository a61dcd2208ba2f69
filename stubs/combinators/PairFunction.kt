// Stand-in: firebase-firestore's pipeline evaluation (not served): the R8 pools of one- and two-operand functions
// that the expression factories (app.expr.functions.FunctionFactory, FunctionFactory2) build, under the names
// combinators.PairFunction and ActionCallback (operators.* are the same classes). Their kinds are the pipeline's
// operators; no caller in the build evaluates one, so each kind throws.
package combinators

class PairFunction(@JvmField val first: Function1<*, *>, @JvmField val second: Function1<*, *>, @JvmField val kind: Int) :
    (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = throw IllegalStateException("PairFunction kind $kind")
}

class ActionCallback(@JvmField val kind: Int, @JvmField val operand: Function1<*, *>) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = throw IllegalStateException("ActionCallback kind $kind")
}
