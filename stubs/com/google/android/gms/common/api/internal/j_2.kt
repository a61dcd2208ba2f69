// Stand-in: play-services' RemoteCall under the minified name com.google.android.gms.common.api.internal.j_2:
// accept(client, completion) runs the call on the connected client and completes the TaskCompletionSource.
package com.google.android.gms.common.api.internal

interface j_2 {
    fun accept(client: Any?, completion: Any?)
}
