// Stand-in: firebase-auth-interop's InternalAuthProvider under the minified name qe.a_2 (not served here):
// b(listener) = addIdTokenListener.
package qe

abstract class a_2 {
    abstract fun b(listener: Any?)
}
