// Stand-in: the R8-merged class under m2.m_2 in the other shape its callers give it (m2.m_2 is CameraX's
// OutputFileOptions): (a, b, flag, kind); kind 25 is firebase-firestore's DatabaseInfo (database id, persistence key,
// ssl off), as app.dispatch.TaggedCallback kind 6 builds it; other kinds are the fetchers its h labels.
package m2

class m_22(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Boolean, @JvmField val kind: Int)
