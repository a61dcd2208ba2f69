// Stand-in: a (Dagger/javax.inject) Provider under the minified name qf.b_2: get() the provided value.
package qf

interface b_2<T> {
    fun get(): T
}
