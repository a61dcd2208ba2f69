// Stand-in: firebase-firestore's SQLiteDocumentOverlayCache (not served here), R8-merged with Media3's Composition
// under af.i_2, so here under its own numbered name: b the database, d the uid, L(queue, overlays, row) =
// processOverlaysInBackground. Also Composition's sequences under its minified name b.
package af

abstract class i_22 {
    abstract val b: Any?
    abstract val d: Any?

    abstract fun L(queue: of.j_2, overlays: MutableMap<Any?, Any?>, row: android.database.Cursor)
}

val androidx.media3.transformer.Composition.b: com.google.common.collect.ImmutableList<androidx.media3.transformer.EditedMediaItemSequence>
    get() = sequences
