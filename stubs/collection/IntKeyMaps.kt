// Stand-in: androidx.collection's int-keyed map under the readable names collection.IntKeyMap (MutableIntObjectMap)
// and IntKeyMaps (its empty map), as LifecycleRegistryBase's track cache uses them.
package collection

import androidx.collection.MutableIntObjectMap
import androidx.collection.emptyIntObjectMap

typealias IntKeyMap = MutableIntObjectMap<Any?>

object IntKeyMaps {
    @JvmField val EMPTY = emptyIntObjectMap<Any?>()
}
