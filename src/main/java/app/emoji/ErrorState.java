/*
 * Singleton upload state meaning error, reached through INSTANCE.
 */
package app.emoji;

import app.state.UploadState;

/** Upload State */
public final class ErrorState extends UploadState {
    public static final ErrorState INSTANCE = new ErrorState();
}
