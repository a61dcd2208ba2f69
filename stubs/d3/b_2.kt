// Stand-in: the runtime's persistent set (its shaded kotlinx immutable PersistentSet, internal there; a Set) under
// the minified name d3.b_2, as the recomposition runner keeps the running recomposers in it: c = add, f = remove
// (each a new set), called through the runtime's interface by reflection. Kotlin callers import them.
package d3

typealias b_2 = Set<Any?>

private val persistentSet: Class<*> by lazy {
    Class.forName("androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet")
}

@Suppress("UNCHECKED_CAST")
fun b_2.c(element: Any?): b_2 = persistentSet.getMethod("add", Any::class.java).invoke(this, element) as b_2

@Suppress("UNCHECKED_CAST")
fun b_2.f(element: Any?): b_2 = persistentSet.getMethod("remove", Any::class.java).invoke(this, element) as b_2
