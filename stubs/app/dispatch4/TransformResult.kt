// Stand-in: firestore's parsed user data (UserData.ParsedSetData / ParsedUpdateData) under the name
// app.dispatch4.TransformResult, as app.dispatch5.TypedDelegate kind 7 reads it: the data, field mask and transforms,
// and toMutation(key, precondition). Parsed by firestoreutil.UserDataReader; nothing parses yet: abstract.
package app.dispatch4

abstract class TransformResult {
    abstract val data: Any?
    abstract val fieldMask: Any?
    abstract val fieldTransforms: List<Any?>?
    abstract fun toMutation(key: Any?, precondition: Any?): Any?
}
