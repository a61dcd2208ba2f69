// Stand-in: the wrapper under the minified name e1.b_2 that hands a transform function of the camera provider's
// future on as it is (kind 1).
package e1

class b_2(private val function: Function1<Any?, Any?>, @Suppress("unused") private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = function(input)
}
