// Stand-in: the Firestore instance a pipeline is made from, under the readable name helpers.UserDataSource that
// app.firestore.QueryPipeline's constructor takes: the in-process FirebaseFirestore stand-in.
package helpers

typealias UserDataSource = com.google.firebase.firestore.FirebaseFirestore
