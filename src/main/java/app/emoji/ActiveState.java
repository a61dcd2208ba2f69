/*
 * Singleton upload state meaning active, reached through INSTANCE.
 */
package app.emoji;

import app.state.UploadState;

/** Upload State */
public final class ActiveState extends UploadState {
    public static final ActiveState INSTANCE = new ActiveState();
}
