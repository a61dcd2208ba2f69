// Stand-in: DataStore's migration cleanup step (DataMigrationInitializer's "cleanUp" lambda) under the minified
// name l6.f_2: running it calls cleanUp() on the migration when it is a real DataMigration. The other arguments
// are the compiled lambda's continuation and case id.
package l6

import androidx.datastore.core.DataMigration
import kotlin.coroutines.Continuation

class f_2(private val migration: Any?, continuation: Continuation<*>?, kind: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        (migration as? DataMigration<*>)?.cleanUp()
    }
}
