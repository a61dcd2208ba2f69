/*
 * Runs one of three libsignal operations, picked by mode, through the FilterExceptions
 * native-operation interface, with the generic fields taking different types in each branch. Mode
 * 0 validates a message backup read from two input streams, passing the guard's native handle, a
 * long value and the purpose's ordinal. Every other mode receives an auth credential with PNI as a
 * service id and returns the serialized credential.
 */
package app.backup.task;

import java.io.InputStream;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.internal.Native;
import org.signal.libsignal.internal.NativeHandleGuard;
import org.signal.libsignal.messagebackup.MessageBackup;
import org.signal.libsignal.protocol.ServiceId;
import org.signal.libsignal.zkgroup.auth.AuthCredentialWithPniResponse;
import org.signal.libsignal.zkgroup.auth.ClientZkAuthOperations;

public final class ZkAuthOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int mode;
    public final Object handle;
    public final Object serviceId;
    public final Object pniId;
    public final long timestamp;
    public final Object credential;

    public ZkAuthOperation(Object handle, Object serviceId, Object pniId, long timestamp, Object credential, int mode) {
        this.mode = mode;
        this.handle = handle;
        this.serviceId = serviceId;
        this.pniId = pniId;
        this.timestamp = timestamp;
        this.credential = credential;
    }

    @Override
    public final Object run() throws Exception {
        switch (this.mode) {
            case 0:
                // Here serviceId and pniId carry the two streams, credential carries the purpose,
                // and timestamp supplies the numeric argument.
                return Native.MessageBackupValidator_Validate(((NativeHandleGuard) this.handle).nativeHandle(), (InputStream) this.serviceId, (InputStream) this.pniId, this.timestamp, ((MessageBackup.Purpose) this.credential).ordinal());
            case 1:
                // Here pniId arrives as fixed-width bytes and is parsed into a Pni before the
                // call.
                return ((ClientZkAuthOperations) this.handle).receiveAuthCredentialWithPniAsServiceId((ServiceId.Aci) this.serviceId, ServiceId.Pni.parseFromFixedWidthBinary((byte[]) this.pniId), this.timestamp, (AuthCredentialWithPniResponse) this.credential).serialize();
            default:
                // This is the same call as mode 1, but pniId is already a Pni object.
                return ((ClientZkAuthOperations) this.handle).receiveAuthCredentialWithPniAsServiceId((ServiceId.Aci) this.serviceId, (ServiceId.Pni) this.pniId, this.timestamp, (AuthCredentialWithPniResponse) this.credential).serialize();
        }
    }
}
