// Stand-in: a readable look-alike name of firebase-firestore's DocumentReference (package store).
package store

typealias DocumentRef = app.firestore.DocumentRef
