// Stand-in: Compose UI's MeasurePolicy under the readable name measure.LayoutPolicy (the type lowered Java gives a
// Box's measure policy); the look-alike layout helpers' MeasurePolicyJoin is one.
package measure

import androidx.compose.ui.layout.MeasurePolicy

interface LayoutPolicy : MeasurePolicy
