// Stand-in helper: R8 merged some of the libraries' private lambdas and members into the app's pools under
// minified names (kotlinx-coroutines' SafeCollector_commonKt.a, FutureKt.c, libsignal's AsyncKt.d, the
// SnapshotStateObserver's pending changes ...). The served library still holds them under their compiled names,
// private; these calls hand on to them.
package app.reflect

object LibraryPrivates {
    /** The static method [name] of class [className] with [args.size] parameters, called with [args]. */
    @JvmStatic
    fun callStatic(className: String, name: String, vararg args: Any?): Any? =
        Class.forName(className).declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }.invoke(null, *args)

    /** The instance method [name] of [target]'s class with [args.size] parameters, called on [target]. */
    @JvmStatic
    fun call(target: Any, name: String, vararg args: Any?): Any? =
        target.javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }.invoke(target, *args)

    /** A new instance of the library's private class [className] (a lambda ...), built with [args]. */
    @JvmStatic
    fun construct(className: String, vararg args: Any?): Any =
        Class.forName(className).declaredConstructors.first { it.parameterCount == args.size }
            .apply { isAccessible = true }.newInstance(*args)

    /** The private suspend method [name] of [target]'s class, called with [args] and this coroutine's continuation. */
    suspend fun callSuspend(target: Any, name: String, vararg args: Any?): Any? =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { continuation ->
            target.javaClass.declaredMethods.first { it.name == name && it.parameterCount == args.size + 1 }
                .apply { isAccessible = true }.invoke(target, *args, continuation)
        }

    /** Sets [target]'s field [name] to [value]. */
    @JvmStatic
    fun setField(target: Any, name: String, value: Any?) =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)

    /** The value of the field [name] that class [owner] declares, read on [target] (a subclass instance too). */
    @JvmStatic
    fun fieldOf(owner: Class<*>, target: Any, name: String): Any? =
        owner.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /** Sets the field [name] that class [owner] declares on [target] to [value]. */
    @JvmStatic
    fun setFieldOf(owner: Class<*>, target: Any, name: String, value: Any?) =
        owner.getDeclaredField(name).apply { isAccessible = true }.set(target, value)

    /** The value of [target]'s field [name]. */
    @JvmStatic
    fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)
}
