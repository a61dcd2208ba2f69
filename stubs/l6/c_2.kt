// Stand-in: DataStore's CorruptionHandler (internal in DataStore) under the minified name l6.c_2: q(exception)
// answers the value that replaces corrupt data, or throws. asReal() hands a minified handler to a real DataStore
// as its public ReplaceFileCorruptionHandler.
package l6

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler

interface c_2 {
    fun q(exception: CorruptionException): Any?

    @Suppress("UNCHECKED_CAST")
    fun <T> asReal(): ReplaceFileCorruptionHandler<T> = ReplaceFileCorruptionHandler { ex: CorruptionException -> q(ex) as T }
}
