// Stand-in: Compose UI's MeasurePolicy under the readable name measure.LayoutPolicy (the type lowered Java gives a
// Box's measure policy); the look-alike layout helpers' MeasurePolicyJoin is one.
package measure

import androidx.compose.ui.layout.MeasurePolicy

interface LayoutPolicy : MeasurePolicy

/** An item measured at a content time (LifecycleRegistryBase's tracks, an R8 pool member): measure is all its caller asks. */
interface MeasurableItem {
    fun measure(contentTime: Long): Any?
}
