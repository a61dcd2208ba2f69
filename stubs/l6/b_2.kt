// Stand-in: DataStore's androidx.datastore.core.CorruptionException under the minified name l6.b_2.
package l6

typealias b_2 = androidx.datastore.core.CorruptionException
