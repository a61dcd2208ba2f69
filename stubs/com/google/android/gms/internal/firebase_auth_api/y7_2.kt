// Stand-in: firebase-firestore's FirestoreClient under the minified name y7_2 (R8 placed it in firebase-auth's
// internal package), as app.firestore.CallManager3 kind 1 reads it: d = its AsyncQueue (async.DatabaseRef), f = its
// SyncEngine (app.dispatch4.TransactionState). The in-process firestore stand-in has no client of its own.
// R8 gave the same name to Tink's AndroidKeysetManager.Builder (app.runtime.MultiTask kind 27): a = context, b = the
// keyset's preference name, c = the preference file, d = the master key URI, g = the key template; e() = build(),
// which fails here (Tink and its Android keystore master key are not served), so the caller keeps no keyset.
package com.google.android.gms.internal.firebase_auth_api

import java.security.GeneralSecurityException

class y7_2(@JvmField var d: Any?, @JvmField var f: Any?) {
    constructor() : this(null, null)

    @JvmField var a: android.content.Context? = null
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var g: Any? = null

    fun e(): u7_2 = throw GeneralSecurityException("the Tink keyset manager is not served")

    /** FirestoreClient(context, databaseInfo, credentials, appCheck, asyncQueue, metadata, components), as
     *  app.dispatch.TaggedCallback kind 6 builds it: d = the queue; no sync engine until one is started. */
    constructor(context: Any?, databaseInfo: Any?, credentials: Any?, appCheck: Any?, queue: Any?, metadata: Any?, components: Any?) :
        this(queue, null)
}
