// Stand-in: firebase-firestore's DocumentSnapshot(firestore, key, doc, fromCache, hasPendingWrites) over a model
// document (hf.k_2; null when missing) under the minified name cf.k_2, as app.dispatch.TaggedCallback kind 8 calls it.
package cf

import com.google.firebase.firestore.FirebaseFirestore

@Suppress("FunctionName")
fun k_2(firestore: FirebaseFirestore, key: hf.DocumentKey, doc: hf.k_2?, fromCache: Boolean, hasPendingWrites: Boolean): k_2 =
    app.firestore.DocSnapshot(
        firestore, key.path.canonicalString(), doc?.let { docmodel.StoredDocument(key.path.canonicalString(), it.data.orEmpty()) },
        fromCache, hasPendingWrites,
    )
