// Stand-in: transport-runtime's SQLiteEventStore steps under the look-alike name store.StoreAction; kind 3 is
// recordNextCallTime's step: the context's next_request_ms is set to the time (its row inserted when there is none).
package store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import events.EventFunction;

import peers.PeerObserver;

public final class StoreAction implements EventFunction {
    private final long time;
    private final PeerObserver context;
    private final int kind;

    public StoreAction(long time, PeerObserver context, int kind) {
        this.time = time;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(time));
        String[] args = {context.backendName, Integer.toString(context.priority)};
        if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", context.backendName);
            values.put("priority", Integer.valueOf(context.priority));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}
