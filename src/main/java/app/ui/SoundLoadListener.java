/*
 * Receives SoundPool load-completion callbacks for one of two owner types, selected by kind. For
 * kind 0 it only records on an UnlockSoundPlayer whether loading succeeded. For any other kind it
 * marks the matching sample of a SoundPlayer as loaded under the player's lock, takes and clears
 * any plays queued before loading finished, then plays them.
 */
package app.ui;

import android.media.SoundPool;
import app.media.SoundPlayer;
import kotlin.Unit;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final int kind;
    public final Object owner;

    public SoundLoadListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        switch (this.kind) {
            case 0:
                UnlockSoundPlayer unlockSoundPlayer = (UnlockSoundPlayer) this.owner;
                // A released owner is left untouched; status 0 means the load succeeded, and any
                // other value stores false.
                if (unlockSoundPlayer.released) {
                    return;
                }
                unlockSoundPlayer.loaded = status == 0;
                return;
            default:
                SoundPlayer soundPlayer = (SoundPlayer) this.owner;
                // A failed load leaves all flags and queue counters unchanged, so requests queued
                // for that sample stay pending.
                if (status != 0) {
                    return;
                }
                int sentRepeats = 0;
                int receiveRepeats = 0;
                boolean playTyping = false;
                // Reading each queue and zeroing it in the same locked block means each queued
                // request is taken by this callback once; e.g. sentQueued 3 becomes 0 here and
                // yields three plays below.
                synchronized (soundPlayer.lock) {
                    if (soundPlayer.released) {
                        return;
                    }
                    soundPlayer.loadedIds.add(sampleId);
                    int sentId2 = soundPlayer.sentSoundId;
                    // A sent id of zero or less counts as unset, while the receive and typing ids
                    // use null for that.
                    if (sentId2 > 0 && sampleId == sentId2) {
                        soundPlayer.sentLoaded = true;
                        sentRepeats = soundPlayer.sentQueued;
                        soundPlayer.sentQueued = 0;
                    }
                    Integer receiveId2 = soundPlayer.receiveSoundId;
                    if (receiveId2 != null && sampleId == receiveId2) {
                        soundPlayer.receiveLoaded = true;
                        receiveRepeats = soundPlayer.receiveQueued;
                        soundPlayer.receiveQueued = 0;
                    }
                    Integer typingId2 = soundPlayer.typingSoundId;
                    if (typingId2 != null && sampleId == typingId2) {
                        soundPlayer.typingLoaded = true;
                        playTyping = soundPlayer.typingPending;
                        soundPlayer.typingPending = false;
                    }
                    Unit unit = Unit.INSTANCE;
                }
                // Plays requests queued while the sample was loading, outside the lock
                for (int i = 0; i < sentRepeats; i++) {
                    soundPlayer.playSound(1.0f, soundPlayer.sentSoundId);
                }
                Integer receiveId3 = soundPlayer.receiveSoundId;
                if (receiveId3 != null) {
                    int soundId = receiveId3;
                    int i2 = 0;
                    while (i2 < receiveRepeats) {
                        i2++;
                        soundPlayer.playSound(1.0f, soundId);
                    }
                }
                // The typing sound plays at most once and with 0.28 rather than the 1.0 used for
                // sent and receive plays.
                if (playTyping) {
                    Integer typingId3 = soundPlayer.typingSoundId;
                    if (typingId3 != null) {
                        soundPlayer.playSound(0.28f, typingId3.intValue());
                    }
                }
        }
    }
}
