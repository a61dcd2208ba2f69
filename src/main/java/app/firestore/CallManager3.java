/*
 * A Callable whose kind, fixed at construction, selects one of five jobs and casts the three
 * untyped arguments to match that job. Kind 0 runs a Firestore transaction function. Kind 1 starts
 * a retried transaction and returns its Task. Kind 2 reads an image Uri fully and decodes it. Kind
 * 3 submits a wrapped callable to an executor. Any other kind loads a Lottie composition from
 * assets. The arguments must have the types the chosen case casts to, or call() throws
 * ClassCastException, and no state is shared between cases.
 */
package app.firestore;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import app.dispatch4.RetryContext;
import app.dispatch4.TransactionState;
import app.functions.FutureHolder;
import app.task.DispatchTask;
import com.airbnb.lottie.LottieCompositionFactory;
import com.google.android.gms.internal.firebase_auth_api.y7_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.TransactionOptions;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Function;

import cells.FlagCell;
import media.ImageDecoder;
import async.DatabaseRef;
import async.RetryBackoff;
import async.RetryMode;
import executors.TaskExecutor;

public final class CallManager3 implements Callable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Values 0 to 3 pick the matching case, and every other value falls through to the default
     * asset load.
     */
    public final int kind;

    public CallManager3(Object obj, Object obj2, Object obj3, int i10) {
        this.kind = i10;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws FirestoreException, IOException {
        switch (this.kind) {
            case 0:
                FirebaseFirestore firestore = (FirebaseFirestore) this.arg1;
                TaskListener listener = (TaskListener) this.arg2;
                Transaction function = (Transaction) this.arg3;
                // The listener receives a Transaction built from the passed one and the Firestore
                // instance, and its return value becomes the call's result.
                return listener.execute(new Transaction(function, firestore));
            case 1:
                y7_2 aux = (y7_2) this.arg1;
                TransactionOptions transactionOptions = (TransactionOptions) this.arg2;
                Function callback = (Function) this.arg3;
                TransactionState trans = (TransactionState) aux.f;
                DatabaseRef ref = (DatabaseRef) aux.d;
                // The retry context shares the transaction state's cell and takes the database ref
                // from the auxiliary object, so both come from the same aux instance.
                FlagCell cell = trans.cell;
                RetryContext context = new RetryContext(0);
                TaskCompletionSource source = new TaskCompletionSource();
                context.source = source;
                context.ref = ref;
                context.cell = cell;
                context.listener = callback;
                context.remainingAttempts = transactionOptions.getMaxAttempts();
                RetryBackoff backoff = new RetryBackoff(ref, RetryMode.RETRY_TRANSACTION, 1000L, 60000L);
                context.backoff = backoff;
                // The counter is decremented before the first start, so the first run already
                // counts as an attempt: a maximum of 5 leaves 4 in the context.
                context.remainingAttempts--;
                backoff.start(new androidx.lifecycle.k0_2(context, 15));
                // The Task is returned at once and completes only when the retry work started
                // above sets the completion source.
                return source.getTask();
            case 2:
                ImageDecoder imgDecoder = (ImageDecoder) this.arg1;
                Uri uri = (Uri) this.arg2;
                BitmapFactory.Options options = (BitmapFactory.Options) this.arg3;
                // A fresh DataSource is created for each call, and the finally block closes it
                // even when open, read or decode throws.
                DataSource source1 = imgDecoder.source.createDataSource();
                try {
                    DataSpec dataSpec = new DataSpec(uri);
                    source1.open(dataSpec);
                    byte[] bArr = new byte[1024];
                    int iRead2 = 0;
                    int iRead = 0;
                    // Read until end of stream, doubling the buffer whenever it is full
                    while (iRead2 != -1) {
                        // The buffer doubles only when it is already full, so read is never asked
                        // for zero bytes: a 1024-byte stream fills the first buffer, the next pass
                        // grows it to 2048, and then read returns -1.
                        if (iRead == bArr.length) {
                            bArr = Arrays.copyOf(bArr, bArr.length * 2);
                        }
                        iRead2 = source1.read(bArr, iRead, bArr.length - iRead);
                        if (iRead2 != -1) {
                            iRead += iRead2;
                        }
                    }
                    // Only the iRead bytes actually read are passed to the decoder, so an empty
                    // stream yields a zero-length array.
                    Object objDecode = ImageDecoder.decode(Arrays.copyOf(bArr, iRead), options);
                    return objDecode;
                } finally {
                    source1.close();
                }
            case 3:
                TaskExecutor holder = (TaskExecutor) this.arg1;
                Callable callable = (Callable) this.arg2;
                FutureHolder request = (FutureHolder) this.arg3;
                // The call returns the Future from submit, not the callable's result.
                return holder.executor.submit(new DispatchTask(11, callable, request));
            default:
                return LottieCompositionFactory.fromAssetSync((Context) this.arg1, (String) this.arg2, (String) this.arg3);
        }
    }
}
