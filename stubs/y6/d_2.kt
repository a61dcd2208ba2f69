// Stand-in: lifecycle-runtime-compose's LocalLifecycleOwner under the minified name y6.d_2 (a = the local);
// hands on to the real composition local.
package y6

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

object d_2 {
    @JvmField val a: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
}

/** LifecycleStartEffect's scope (lifecycle-runtime-compose's LifecycleStartStopEffectScope) under the minified name y6.c_2. */
typealias c_2 = androidx.lifecycle.compose.LifecycleStartStopEffectScope
