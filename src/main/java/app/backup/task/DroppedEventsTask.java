/*
 * One class serves four callback interfaces, and each method reads the shared fields target, count
 * and payload as different types. apply records dropped log events in the log_event_dropped table,
 * with one counter row per log source and reason. execute runs a StoreAction inside the uploader's
 * event store transaction. attach links a future to a completer and, if the future is still
 * pending, schedules a timeout on an executor. run reads an unencrypted backup through a native
 * libsignal call and returns its result as a Long.
 */
package app.backup.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import callbacks.Callback2;
import callbacks.DelegateFuture;
import callbacks.ResultSink;
import callbacks.SafeFuture;

import app.dispatch4.DispatchRunnable;

import events.EventFunction;
import events.EventStore;
import events.EventStoreCounter;

import futures.ChannelResult2;

import java.io.InputStream;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import logging.DropReason;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.messagebackup.ComparableBackup;
import org.signal.libsignal.messagebackup.MessageBackup;

import peers.PeerObserver;

import store.StoreAction;

import sync.GuardedWork;

import time.TimeSource;

import timeouts.CancelListener;
import timeouts.FutureLinks;
import timeouts.TimeoutRunnable;

import upload.EventUploader;

public final class DroppedEventsTask implements FilterExceptions.ThrowingNativeOperation, Callback2, GuardedWork, EventFunction {
    /**
     * Only attach reads this: 1 takes the channel-result path and every other value takes the
     * default path; apply, execute and run ignore it.
     */
    public final int mode;
    /**
     * Its type depends on the method: a log source String for apply, an EventUploader for execute,
     * a future for attach, and an InputStream for run.
     */
    public final Object target;
    /**
     * Read as the number of drops to add in apply, an offset added to the clock in execute, a
     * timeout in milliseconds in attach, and the stream argument passed to the native call in run.
     */
    public final long count;
    /**
     * A DropReason, PeerObserver, ScheduledExecutorService or MessageBackup.Purpose, matching the
     * method called.
     */
    public final Object payload;

    /**
     * Builds a task meant for run, with mode fixed at 0.
     */
    public DroppedEventsTask(InputStream target, long count, MessageBackup.Purpose payload) {
        this.mode = 0;
        this.target = target;
        this.count = count;
        this.payload = payload;
    }

    @Override
    public Object apply(Object db) {
        String[] args = {(String) this.target, Integer.toString(((DropReason) this.payload).code)};
        SQLiteDatabase database = (SQLiteDatabase) db;
        // Only whether a row exists matters, so the query selects a constant and the code reads
        // just the row count.
        Cursor cursor = database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        boolean exists;
        try {
            exists = cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
        long dropped = this.count;
        // With no row yet for this source and reason, a new row is inserted that starts at the
        // dropped count, so 5 drops yields a row holding 5.
        if (!exists) {
            ContentValues values = new ContentValues();
            values.put("log_source", (String) this.target);
            values.put("reason", Integer.valueOf(((DropReason) this.payload).code));
            values.put("events_dropped_count", Long.valueOf(dropped));
            database.insert("log_event_dropped", null, values);
            return null;
        }
        // An existing row is updated in place: the count is passed with the two statement
        // fragments, and source and reason stay bound parameters. A row holding 3 plus 5 new drops
        // becomes 8.
        database.execSQL(android.support.v4.media.session.a_2.j(dropped, "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ", " WHERE log_source = ? AND reason = ?"), new String[]{(String) this.target, Integer.toString(((DropReason) this.payload).code)});
        return null;
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.target;
        ((EventStore) ((EventStoreCounter) uploader.eventStore)).withTransaction(new StoreAction(((TimeSource) uploader.clock).now() + this.count, ((PeerObserver) this.payload), 3));
        return null;
    }

    @Override
    public Object attach(ResultSink completer) {
        Object result;
        switch (this.mode) {
            default:
                SafeFuture future = (SafeFuture) this.target;
                ScheduledExecutorService executor = (ScheduledExecutorService) this.payload;
                // Binding comes first so the completer is linked to the future before any timeout
                // is scheduled.
                FutureLinks.bind(future, completer);
                DelegateFuture delegate = future.delegate;
                // A future that has already finished needs no timeout.
                if (!delegate.isDone()) {
                    DispatchRunnable timeoutTask = new DispatchRunnable(7, completer, future);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    ScheduledFuture<?> timeout = executor.schedule(timeoutTask, this.count, timeUnit);
                    // The listener holds the scheduled timeout and is registered on the delegate.
                    delegate.addListener(new CancelListener(timeout, 1), android.support.v4.media.session.c_2.m());
                }
                // The returned value is only a label that names the wrapped future.
                result = "TimeoutFuture[" + future + "]";
                break;
            case 1:
                ChannelResult2 channelResult = (ChannelResult2) this.target;
                ScheduledExecutorService executor2 = (ScheduledExecutorService) this.payload;
                FutureLinks.bind(channelResult, completer);
                if (!channelResult.isDone()) {
                    // Unlike the default path, the timeout runnable also receives the delay value.
                    ScheduledFuture<?> timeout2 = executor2.schedule(new TimeoutRunnable(completer, channelResult, this.count), this.count, TimeUnit.MILLISECONDS);
                    channelResult.addListener(new CancelListener(timeout2, 0), android.support.v4.media.session.c_2.m());
                }
                result = "TimeoutFuture[" + channelResult + "]";
                break;
        }
        return result;
    }

    /**
     * The native call returns a long, which is boxed because run returns Object.
     */
    @Override
    public Object run() throws Exception {
        // ComparableBackup.readUnencrypted's native step (its lambda body): the stream, its length, the purpose's ordinal.
        return Long.valueOf(org.signal.libsignal.internal.NativeTesting.ComparableBackup_ReadUnencrypted((InputStream) this.target, this.count, ((MessageBackup.Purpose) this.payload).ordinal()));
    }

    /**
     * General constructor: the caller picks the mode and gives target and payload the types the
     * intended method casts them to.
     */
    public DroppedEventsTask(Object target, Object payload, long count, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.count = count;
    }
}
