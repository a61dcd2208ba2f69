/*
 * Singleton upload state meaning connecting, reached through INSTANCE.
 */
package app.emoji;

import app.state.UploadState;

/** Upload State */
public final class ConnectingState extends UploadState {
    public static final ConnectingState INSTANCE = new ConnectingState();
}
