// Stand-in: a readable look-alike name of firebase-firestore's DocumentReference (package firestore).
package firestore

typealias DocumentRef = app.firestore.DocumentRef
