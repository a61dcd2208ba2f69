/*
 * Singleton upload state meaning idle, reached through INSTANCE.
 */
package app.emoji;

import app.state.UploadState;

/** Upload State */
public final class IdleState extends UploadState {
    public static final IdleState INSTANCE = new IdleState();
}
