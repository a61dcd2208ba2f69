/*
 * Starts a launch through one captured launcher, with kind choosing the input passed to F. The
 * input is permission names, document MIME types, an image or video type, a ChatUtils2 launcher
 * input, or a catch-all type.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ChatUtils2;

public final class MediaPickerRequest implements Function0 {
    public final int kind;
    public final e.m_2 launcher;

    public MediaPickerRequest(e.m_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The argument's form differs by kind. Kinds 0, 5, 6, 10 and 11 pass a single String, and
        // the others pass an array or the launcherInput result, so the launcher used with a kind
        // has to accept that form.
        switch (this.kind) {
            case 0:
                this.launcher.F("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 1:
                this.launcher.F(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                return Unit.INSTANCE;
            case 2:
                this.launcher.F(new String[]{"application/pdf", "application/zip", "application/x-zip-compressed", "application/vnd.android.package-archive"});
                return Unit.INSTANCE;
            case 3:
                this.launcher.F(new String[]{"application/pdf", "application/zip", "application/x-zip-compressed", "application/vnd.android.package-archive"});
                return Unit.INSTANCE;
            case 4:
                this.launcher.F(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                return Unit.INSTANCE;
            case 5:
                this.launcher.F("image/*");
                return Unit.INSTANCE;
            case 6:
                this.launcher.F("image/*");
                return Unit.INSTANCE;
            case 7:
                this.launcher.F(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                return Unit.INSTANCE;
            case 8:
                this.launcher.F(ChatUtils2.launcherInput(false));
                return Unit.INSTANCE;
            case 9:
                this.launcher.F(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                return Unit.INSTANCE;
            case 10:
                this.launcher.F("image/*");
                return Unit.INSTANCE;
            case 11:
                this.launcher.F("image/*");
                return Unit.INSTANCE;
            case 12:
                this.launcher.F(ChatUtils2.launcherInput(false));
                return Unit.INSTANCE;
            case 13:
                this.launcher.F(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
                return Unit.INSTANCE;
            case 14:
                // A one-element array, unlike the plain string used by kinds 5, 6, 10 and 11.
                this.launcher.F(new String[]{"image/*"});
                return Unit.INSTANCE;
            case 15:
                this.launcher.F(new String[]{"video/*"});
                return Unit.INSTANCE;
            default:
                this.launcher.F(new String[]{"*/*"});
                return Unit.INSTANCE;
        }
    }
}
