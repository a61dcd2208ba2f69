// Stand-in: firebase-firestore's references under the readable names the chat screen's body
// (app.chat.ChatSelectionBottomBar) gives them: a thread's messages collection and its summary document.
package remote

typealias FirestoreRef = cf.c_2
typealias DocumentHandle = app.firestore.DocumentRef
