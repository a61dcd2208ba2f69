// Stand-in: transport-runtime's SQLiteEventStore under the look-alike name events.EventStore: withTransaction is its
// inTransaction (the step runs on the writable database in one transaction; its result is returned).
package events;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventStore implements EventStoreCounter {
    private final SQLiteOpenHelper helper;

    public EventStore(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public Object withTransaction(EventFunction step) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            Object result = step.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
