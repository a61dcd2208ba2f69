// Stand-in: Dagger's runtime factories under the minified names rb.a_2 (DoubleCheck: a(provider) = a provider that
// asks [provider] once and keeps its value) and rb.c_2 (InstanceFactory: the one instance it was made with).
package rb

object a_2 {
    @JvmStatic
    fun a(provider: Any?): b_2 = object : b_2 {
        private val value by lazy { (provider as b_2).get() }
        override fun get(): Any = value
    }
}

class c_2(private val instance: Any) : b_2 {
    override fun get(): Any = instance
}
