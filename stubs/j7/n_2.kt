// Stand-in: Media3's (Guava-style) Supplier under the minified name j7.n_2: get() answers the value.
package j7

interface n_2<T> : com.google.common.base.Supplier<T> {
    override fun get(): T
}
