// Stand-in: an R8-merged listener under the minified name com.google.firebase.storage.l, in the form
// app.dispatch5.TypedDelegate kind 7 builds (kind 3): firestore FirestoreChannel's streaming-response call start on
// the client call task (channel, the response observer, the request). The gRPC channel is not served: not joined.
package com.google.firebase.storage

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class l(@JvmField val channel: Any?, @JvmField val handler: Any?, @JvmField val request: Any?, @JvmField val kind: Int) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        throw UnsupportedOperationException("l($kind): firestore's gRPC channel is not served")
    }
}
