// Stand-in: firebase-firestore's EncodedPath under the readable name encoding.PathEncoder: the existing
// database.DatabaseUtil (encode(path)).
package encoding

typealias PathEncoder = database.DatabaseUtil
