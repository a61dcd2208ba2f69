/*
 * An exception that carries a Firestore error code. Both constructors reject ErrorCode.OK, and the
 * one that takes a cause also requires a non-null message and a non-null code.
 */
package app.firestore;

import app.dispatch3.FunctionsError;
import core.Log2;
import checks.GenericFileType;

public final class FirestoreException extends FunctionsError {
    public final ErrorCode code;

    public FirestoreException(String str, ErrorCode code) {
        super(str);
        Log2.checkArgument(code != ErrorCode.OK, "A FirebaseFirestoreException should never be thrown for OK");
        this.code = code;
    }

    public FirestoreException(String str, ErrorCode code, Exception exc) {
        super(str, exc);
        GenericFileType.checkNotNull(str, "Provided message must not be null.");
        Log2.checkArgument(code != ErrorCode.OK, "A FirebaseFirestoreException should never be thrown for OK");
        // The null check runs after the OK comparison, so a null code passes that comparison and
        // is then caught here.
        GenericFileType.checkNotNull(code, "Provided code must not be null.");
        this.code = code;
    }
}
