/*
 * Releases a SoundPlayer when disposed; kind 2 first checks that the player is non-null, while
 * every other kind calls release directly and so needs a non-null target.
 */
package app.chat;

import app.media.SoundPlayer;
import app.state2.DisposableHandle2;

public final class CancelOnDispose implements DisposableHandle2 {

    public final int kind;
    public final SoundPlayer target;

    public CancelOnDispose(SoundPlayer target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0 -> target.release();
            case 1 -> target.release();
            case 2 -> {
                if (target != null) {
                    target.release();
                }
            }
            default -> target.release();
        }
    }
}
