// Stand-in: firebase-firestore's FirebaseAuthCredentialsProvider under the minified name df.f_2 (not served here),
// as TaggedCallback's c (its deferred auth provider's arrival) reads it: m = the auth provider, W() = onIdTokenChanged,
// l = its id-token listener.
package df

abstract class f_2 {
    lateinit var m: qe.a_2
    @JvmField var l: Any? = null

    abstract fun W()
}
