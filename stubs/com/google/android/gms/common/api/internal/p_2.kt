// Stand-in: an R8 pool of Runnables under the minified name com.google.android.gms.common.api.internal.p_2
// (target, kind); kind 14 is grpc's exit-idle step that StateTracker queues while the channel has no picker.
// The channel it would wake is not in this build, and no caller in the build runs a kind, so each kind throws.
package com.google.android.gms.common.api.internal

class p_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run(): Unit = throw IllegalStateException("p_2 kind $kind")
}
