// Stand-in: lifecycle-runtime-compose's LocalLifecycleOwner under the readable holder ui.lifecycle.LifecycleOwnerLocal
// (the real composition local, as y6.d_2.a).
package ui.lifecycle

object LifecycleOwnerLocal {
    @JvmField val LocalLifecycleOwner = y6.d_2.a
}
