// Stand-in: a thread's message collection (Firestore's CollectionReference, cf.c_2) under the readable name
// package app.photos uses (LazyListContentBuilder hands it to MessageRow, which names it app.firestore.UsersRef).
package app.photos

typealias PhotoDocRef = cf.c_2
