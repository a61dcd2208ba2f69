// Stand-in: the index lambdas foundation's LazyDsl items(items, key, contentType) builds, under the invented names
// widgets uses; kind is R8's pool case. IndexedKeyLambda = `{ index -> key(items[index]) }`; IndexedContentTypeLambda
// = `{ index -> contentType(items[index]) }` with the default contentType `{ null }`.
package widgets

class IndexedKeyLambda(private val kind: Int, private val key: Function1<Any?, Any?>, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])!!
}

class IndexedContentTypeLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
