/*
 * Singleton upload state meaning finished, reached through INSTANCE.
 */
package app.emoji;

import app.state.UploadState;

/** Upload State */
public final class FinishedState extends UploadState {
    public static final FinishedState INSTANCE = new FinishedState();
}
