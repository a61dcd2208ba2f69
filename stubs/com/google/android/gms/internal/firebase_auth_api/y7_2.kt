// Stand-in: firebase-firestore's FirestoreClient under the minified name y7_2 (R8 placed it in firebase-auth's
// internal package), as app.firestore.CallManager3 kind 1 reads it: d = its AsyncQueue (async.DatabaseRef), f = its
// SyncEngine (app.dispatch4.TransactionState). The in-process firestore stand-in has no client of its own.
package com.google.android.gms.internal.firebase_auth_api

class y7_2(@JvmField var d: Any?, @JvmField var f: Any?)
