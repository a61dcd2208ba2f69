// Stand-in: DataStore core's internal State (datastore-core 1.1's androidx.datastore.core.State, internal there)
// under the minified name l6.v0_2: a = the version the state was read at (-1 where it has none). Its kinds are
// l6.x0_2 (UnInitialized), l6.d_2 (Data), l6.p0_2 (ReadException) and l6.m0 (Final), as in DataStore a sealed
// class. app.datastore holds the same states under readable names.
package l6

sealed class v0_2(@JvmField val a: Int)
