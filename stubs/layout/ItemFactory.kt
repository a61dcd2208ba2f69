// Stand-in: a factory of an index's items under the readable name layout.ItemFactory (LifecycleRegistryBase's tracks,
// an R8 pool member): create(index) is all its caller asks.
package layout

interface ItemFactory {
    fun create(index: Int): List<*>
}
