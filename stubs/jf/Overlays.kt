// Stand-in: firebase-firestore's Overlay and mutations under the minified package jf (not served here): d_2 Overlay
// (a largest batch id, b its mutation, whose a is the key), o_2 PatchMutation.
package jf

abstract class d_2 {
    abstract val a: Int
    abstract val b: Mutation

    abstract class Mutation {
        abstract val a: hf.DocumentKey
    }
}

abstract class o_2 : d_2.Mutation()
