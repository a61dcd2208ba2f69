package app.backup.task;

import org.signal.libsignal.internal.FilterExceptions;
import org.signal.libsignal.messagebackup.ComparableBackup;

public final class BackupOperation implements FilterExceptions.ThrowingNativeOperation {
    public final int mode;
    public final ComparableBackup backup;

    public BackupOperation(ComparableBackup backup, int mode) {
        this.mode = mode;
        this.backup = backup;
    }

    /**
     * Mode 0 calls e; any other mode calls G on the same backup.
     */
    @Override
    public final Object run() {
        switch (this.mode) {
            case 0:
                return ComparableBackup.e(this.backup);
            default:
                return ComparableBackup.G(this.backup);
        }
    }
}
