package app.dispatch3;

import android.media.MediaCodecInfo;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

import bb.ActionHolder;
import ce.Logger;
import k9.CodecLogs;
import k9.EncoderSelector;
import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;
import org.signal.libsignal.messagebackup.AccountEntropyPool;

// The served libsignal names both native operations' method run (long and Object), so one class can be only one
// of them: FidTask is the Object operation (run, by kind), and run_3 keeps the long operation's body.
/**
 * One class covers several callback interfaces. Kind selects the branch in then and run. run_3
 * and encoderPriority use fid whatever the kind.
 */
public final class FidTask implements Continuation, FilterExceptions.ThrowingNativeOperation, EncoderSelector {
    public final int kind;
    public final String fid;

    public FidTask(String fid, int kind) {
        this.kind = kind;
        this.fid = fid;
    }

    public long run_3() throws Exception {
        return Native.CryptographicHash_New(this.fid);
    }

    @Override
    public int encoderPriority(MediaCodecInfo mediaCodecInfo) {
        Logger logger = CodecLogs.logger;
        // Here fid is used as the MIME type. Encoders that support bitrate mode 1
        // (BITRATE_MODE_VBR) get 0, and all others get Integer.MAX_VALUE.
        return mediaCodecInfo.getCapabilitiesForType(this.fid).getEncoderCapabilities().isBitrateModeSupported(1) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object run() throws Exception {
        switch (this.kind) {
            case 3:
                return AccountEntropyPool.deriveBackupKey(this.fid);
            // Kind 4 and any unlisted kind both hash the username.
            case 4:
            default:
                return Native.Username_Hash(this.fid);
            case 5:
                return Native.ServiceId_ParseFromServiceIdString(this.fid);
        }
    }

    @Override
    public final Object then(Task task) throws ExecutionException {
        switch (this.kind) {
            case 0:
                // Unlike the other branch, a failure is thrown wrapped in ExecutionException
                // rather than returned as a failed task.
                if (!task.isSuccessful()) {
                    throw new ExecutionException(task.getException());
                }
                // The result is accepted only when it ends with the expected FID
                String result = (String) task.getResult();
                // A null or empty result is treated as a mismatch and ends in the exception below.
                if (!TextUtils.isEmpty(result)) {
                    String expected = this.fid;
                    if (result.endsWith(expected)) {
                        return expected;
                    }
                }
                throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
            default:
                if (!task.isSuccessful()) {
                    return Tasks.forException(ActionHolder.unwrapException(task));
                }
                String first = (String) task.getResult();
                // Pair order is (new result, stored fid). TokenContinuation kind 0 depends on this
                // order.
                return Tasks.forResult(new Pair<>(first, this.fid));
        }
    }

    /**
     * Always selects kind 1, the pairing branch of then. The ActionHolder argument is not stored.
     */
    public FidTask(ActionHolder actionHolder, String fid) {
        this.kind = 1;
        this.fid = fid;
    }
}
