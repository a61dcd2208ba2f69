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
     * Mode 0 reads the backup's comparable string; any other mode its unknown-field messages (libsignal's
     * getComparableString and getUnknownFieldMessages, whose private lambdas e and G stand for).
     */
    @Override
    public final Object run() {
        switch (this.mode) {
            case 0:
                return this.backup.getComparableString();
            default:
                return this.backup.getUnknownFieldMessages();
        }
    }
}
