// Stand-in: Material Components' SideSheetBehavior (com.google.android.material is not served), declared with the
// one member app.tasks.ActionRunnable's kind 0 reads and writes: n, its settling state (2 = settling).
package com.google.android.material.sidesheet

abstract class SideSheetBehavior<V> {
    @JvmField var n: Int = 0
}
