// Stand-in: Kotlin's bound function reference (kotlin.jvm.internal.FunctionReferenceImpl) as R8 merged its
// subclasses under the readable name lambdas.MethodReference: arity, the bound receiver, the owner class, the
// method's name and signature, flags, and R8's kind. Invoking it calls the named method on the receiver.
package lambdas

import kotlin.jvm.internal.FunctionReferenceImpl

class MethodReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    @Suppress("unused") private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = call(p1, p2)

    override fun call(vararg args: Any?): Any? {
        val target = boundReceiver
        val method = target.javaClass.methods.first { it.name == name && it.parameterCount == args.size }
        return method.invoke(target, *args)
    }
}
