// Stand-in: the first commit's app.diskcache.OpaqueHolder (src/main/java/app/diskcache/OpaqueHolder.java, an R8 pool
// of many kinds, still out) as the one kind its callers in the build use: the mouse-wheel scroll config, value the
// ViewConfiguration, computeScrollScale as that file writes it. Delete this file when OpaqueHolder.java comes in.
package app.diskcache

import android.os.Build
import android.view.ViewConfiguration
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.flight.FlightSnapshot

class OpaqueHolder(@JvmField var value: Any?) {
    /** The snapshot's summed scroll deltas, scaled by the view's scroll factors and negated (a packed Offset). */
    fun computeScrollScale(density: Density, flightSnapshot: FlightSnapshot): Long {
        val viewConfiguration = value as ViewConfiguration
        val newer = Build.VERSION.SDK_INT > 26
        val horizontalScale = -(if (newer) viewConfiguration.scaledHorizontalScrollFactor else with(density) { 64.dp.toPx() })
        val verticalScale = -(if (newer) viewConfiguration.scaledVerticalScrollFactor else with(density) { 64.dp.toPx() })
        var total = Offset.Zero
        for (entry in flightSnapshot.entries) total += entry.change.scrollDelta
        return Offset(horizontalScale * total.x, verticalScale * total.y).packedValue
    }
}
