/*
 * Settles what happens to one captured file. If the capture is still current and expected, it
 * clears the pending file, ends loading and passes the Uri to the function held in onCaptured.
 * Otherwise it deletes the file.
 */
package app.story;

import android.net.Uri;

import java.io.File;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeleteCaptureFileAction implements Function0 {
    public final FlagCounter session;
    public final int generation;
    public final File file;
    public final Uri uri;

    public final MutableState isProcessing;
    public final MutableState isReady;
    public final MutableState pendingFile;
    public final MutableState isLoading;
    public final MutableState onCaptured;

    public DeleteCaptureFileAction(
            FlagCounter counter,
            int generation,
            File file,
            Uri uri,
            MutableState isProcessing,
            MutableState isReady,
            MutableState pendingFile,
            MutableState isLoading,
            MutableState onCaptured) {

        this.session = counter;
        this.generation = generation;
        this.file = file;
        this.uri = uri;

        this.isProcessing = isProcessing;
        this.isReady = isReady;
        this.pendingFile = pendingFile;
        this.isLoading = isLoading;
        this.onCaptured = onCaptured;
    }

    @Override
    public final Object invoke() {
        FlagCounter session = this.session;
        File file = this.file;

        // All five checks must pass: the session flag is set, session.count still equals the
        // generation captured at creation, processing is off, ready is on, and pendingFile holds
        // this very File object, compared by identity.
        if (session.flag && session.count == this.generation &&
                !((Boolean) this.isProcessing.getValue()).booleanValue() &&
                ((Boolean) this.isReady.getValue()).booleanValue() &&
                (File) this.pendingFile.getValue() == file) {

            // pendingFile and isLoading are reset before the callback runs, so the callback
            // already sees no pending file.
            this.pendingFile.setValue(null);
            this.isLoading.setValue(Boolean.FALSE);
            ((Function1) this.onCaptured.getValue()).invoke(this.uri);
        } else {
            // Any failed check discards the file instead of delivering it. For example, a newer
            // count in session means this capture is stale.
            file.delete();
        }

        return Unit.INSTANCE;
    }
}
