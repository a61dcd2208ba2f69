package app.task;

import app.dispatch4.DispatchRunnable;
import app.executor.DirectExecutor;
import app.iter.RecordIterator;
import app.listen.ItemRef;
import app.listen.Listener;
import app.listen.SourceKey;
import app.telemetry.CallbackAdapter;
import app.value.Preconditions;
import app.value.RangeValue;
import app.value.ResultValue;

import com.google.android.gms.common.api.internal.l;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

/**
 * Processes items one at a time against the shared state, re-seeding it whenever the item's group
 * or index changes.
 */
public abstract class MessageProcessor implements EventSink {
    public final l state;
    public ItemConsumer consumer;
    public AnswerCallContinuation callback;
    public CallListenerAction errorHandler;
    public Executor executor;
    public int lastGroup;
    public int lastIndex;

    /**
     * Defaults: items run on the direct executor, and ItemQueue serves as both consumer and
     * callback until they are replaced.
     */
    public MessageProcessor(boolean scheduledAlignment) {
        this.state = new l(1, scheduledAlignment);
        this.consumer = new ItemQueue();
        this.callback = new ItemQueue();
        this.errorHandler = new CallbackAdapter(25);
        this.executor = DirectExecutor.INSTANCE;
        // -1 makes the first item re-seed the state, unless that item's group and index are also
        // -1.
        this.lastGroup = -1;
        this.lastIndex = -1;
    }

    @Override
    public final void drainOutput() {
        callback.cancel();
    }

    @Override
    public final void processItem(SourceKey outputId, ItemRef item, long timestamp) {
        try {
            int group = lastGroup;
            int GROUP = item.group;
            int index = lastIndex;
            int INDEX = item.index;
            l state = this.state;
            // State is re-seeded when the group or index differs from the last item, or when
            // state.g() has no next record.
            if (group != GROUP || index != INDEX || !((RecordIterator) state.g()).hasNext()) {
                lastGroup = item.group;
                lastIndex = item.index;
                RangeValue r = CallManager2.range(((SourceProcessor) this).source, item.group, item.index);
                state.e(outputId, r.first, r.second);
            }

            ItemRef record = state.h();
            ItemRef previous = record;
            Preconditions.checkItem(record.tag, record.group, record.index);
            Preconditions.ensureIdle();

            // Order matters: the value is dispatched first, then the item is consumed, then the
            // callback gets the earlier record.
            dispatchItem(item.value, timestamp);
            consumer.consume(item);
            callback.deliver(previous, timestamp);
            return;
        } catch (Listener | ResultValue | NoSuchElementException error) {
            executor.execute(new DispatchRunnable(27, this, error));
        }
    }

    @Override
    public final void attach(ItemConsumer streamWriter) {
        consumer = streamWriter;
        // One request is made for each count returned by state.f().
        for (int i = 0; i < state.f(); i++) {
            consumer.requestMore();
        }
    }

    @Override
    public final void flush() {
        l state = this.state;
        ArrayDeque<ItemRef> pending = (ArrayDeque<ItemRef>) state.d;
        ArrayDeque<ItemRef> pendingAdditions = (ArrayDeque<ItemRef>) state.a;
        // Items in state.a are moved into state.d before the consumer is cleared, then state.c new
        // requests are issued.
        pending.addAll(pendingAdditions);
        pendingAdditions.clear();
        consumer.clear();
        for (int i = 0; i < state.c; i++) {
            consumer.requestMore();
        }
    }

    @Override
    public final void setCallbacks(Executor executor, EncryptedPrefs EncryptedPrefs) {
        this.executor = executor;
        errorHandler = EncryptedPrefs;
    }

    @Override
    public final void setListener(AnswerCallContinuation AnswerCallContinuation) {
        this.callback = AnswerCallContinuation;
    }

    @Override
    public final void requeue(ItemRef item) {
        l state = this.state;
        ArrayDeque<ItemRef> pendingAdditions = (ArrayDeque<ItemRef>) state.a;
        // The item must be in state.a. It is moved to state.d, and exactly one more item is
        // requested.
        Preconditions.checkTrue(pendingAdditions.contains(item));
        pendingAdditions.remove(item);
        ((ArrayDeque<ItemRef>) state.d).add(item);
        consumer.requestMore();
    }

    public abstract void dispatchItem(int value, long timestamp) throws Listener;
}
