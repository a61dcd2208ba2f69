/*
 * A final FunctionsError subtype whose only state is the message passed up.
 */
package app.error;

import app.dispatch3.FunctionsError;

public final class AppError extends FunctionsError {
    public AppError(String message) {
        super(message);
    }
}
