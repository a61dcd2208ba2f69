/*
 * Click action that closes the picker, clears both the image and video selections, and then
 * launches the LauncherBridge with a MIME type chosen by kind.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.prefs.LauncherBridge;
import androidx.compose.runtime.MutableState;

public final class PickMediaAction implements Function0 {
    public final int kind;
    public final LauncherBridge $pickAudio;
    public final MutableState $image$delegate;
    public final MutableState $showPicker$delegate;
    public final MutableState $video$delegate;

    public PickMediaAction(LauncherBridge launcherBridge, MutableState showPicker, MutableState image, MutableState video, int kind) {
        this.kind = kind;
        this.$pickAudio = launcherBridge;
        this.$showPicker$delegate = showPicker;
        this.$image$delegate = image;
        this.$video$delegate = video;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both selection states are cleared before launching, so whichever type is picked
                // next, no earlier image or video value is left behind.
                ListDefaults.setPickerVisible(this.$showPicker$delegate, false);
                this.$image$delegate.setValue(null);
                this.$video$delegate.setValue(null);
                this.$pickAudio.launch("image/*");
                return Unit.INSTANCE;
            case 1:
                ListDefaults.setPickerVisible(this.$showPicker$delegate, false);
                this.$image$delegate.setValue(null);
                this.$video$delegate.setValue(null);
                this.$pickAudio.launch("video/*");
                return Unit.INSTANCE;
            default:
                ListDefaults.setPickerVisible(this.$showPicker$delegate, false);
                this.$image$delegate.setValue(null);
                this.$video$delegate.setValue(null);
                this.$pickAudio.launch("*/*");
                return Unit.INSTANCE;
        }
    }
}
