// Stand-in: firebase-firestore's SQLitePersistence.Query (not served) under the readable name sql.Query: bind the
// arguments, run it handing each row to a consumer (the count of rows), or open its cursor.
package sql

import android.database.Cursor
import java.util.function.Consumer

abstract class Query {
    abstract fun bind(vararg args: Any?): Query
    abstract fun forEach(consumer: Consumer<Cursor>): Int
    abstract fun cursor(): Cursor
}
