// Stand-in glue: kotlin.jvm.internal.FunctionReferenceImpl as decompiled callable-reference classes extend
// it (`class X(..) : FunctionReferenceImpl(arity, owner, name, signature, flags), (..) -> Unit`). Kotlin
// source cannot extend the real one together with a FunctionN of another return type (it is a
// KCallable<Any?>), so such a file imports this base instead (one import line). It keeps what the
// reference was built with; the subclass's invoke does the work.
package bare

abstract class FunctionReferenceImpl(
    val arity: Int,
    val boundReceiver: Any?,
    val owner: Class<*>?,
    val name: String,
    val signature: String,
    val flags: Int,
) {
    constructor(arity: Int, owner: Class<*>?, name: String, signature: String, flags: Int) :
        this(arity, null, owner, name, signature, flags)

    override fun toString(): String = "function $name (Kotlin reflection is not available)"
}
