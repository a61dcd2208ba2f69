// Stand-in: AndroidParagraphIntrinsics' resolveTypeface lambda under the minified name cf.g0 (R8 keeps it in package
// cf). It is app.firestore.LambdaDispatcher kind 1 (the same resolve); b = the paragraph it captured (its target).
package cf

typealias g0 = app.firestore.LambdaDispatcher

val g0.b: Any? get() = target
