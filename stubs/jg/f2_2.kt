// Stand-in: firestore's proto Value (com.google.firestore.v1.Value, not served) under the minified name jg.f2_2, as
// the serializer's encodeValue (app.ui2.EditorKeyLambda case 3) builds a reference value: c0() = newBuilder, a
// builder's l(path) = setReferenceValue, b() = build.
package jg

class f2_2 private constructor(val referenceValue: String) {
    class Builder internal constructor() {
        private var referenceValue = ""

        fun l(value: String): Builder = apply { referenceValue = value }

        fun b(): f2_2 = f2_2(referenceValue)
    }

    companion object {
        @JvmStatic fun c0(): Builder = Builder()
    }
}
