// Stand-in: firebase-firestore's model names under the minified package hf (Firestore is a stand-in here): m_2 IS
// the stand-in's ResourcePath (f() = canonicalString); s_2 is the serializer whose encodeValue(ResourcePath) is
// app.ui2.EditorKeyLambda's case 3 (a = its instance, the reference's receiver).
package hf

import com.google.firebase.firestore.model.ResourcePath

typealias m_2 = ResourcePath

fun ResourcePath.f(): String = canonicalString()

class s_2 private constructor() {
    companion object {
        @JvmField val a = s_2()
    }
}
