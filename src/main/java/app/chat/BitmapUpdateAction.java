/*
 * Runs one of three paths when triggered: it hands a camera preview bitmap and the current
 * rectangle to onBitmap, or calls onFallback instead, or starts a photo capture through
 * ChatActions. The path depends first on whether onBitmap is set, then on captureEnabled or
 * hasFallback, and cameraState both supplies the bitmap and keeps the last one seen.
 */
package app.chat;

import android.graphics.Bitmap;

import app.geometry.Rect2;
import androidx.compose.runtime.MutableState;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BitmapUpdateAction implements Function0 {

    public final Function2 onBitmap;
    public final boolean captureEnabled;
    public final Function0 onFallback;
    public final CameraViewState cameraState;
    public final boolean hasFallback;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onFinish;
    public final MutableState rectState;

    public BitmapUpdateAction(Function2 onBitmap, boolean captureEnabled, Function0 onFallback, CameraViewState cameraState, boolean hasFallback, Function0 onDismiss, Function1 onSelect, Function1 onChange, Function1 onFinish, MutableState rectState) {
        this.onBitmap = onBitmap;
        this.captureEnabled = captureEnabled;
        this.onFallback = onFallback;
        this.cameraState = cameraState;
        this.hasFallback = hasFallback;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onFinish = onFinish;
        this.rectState = rectState;
    }

    @Override
    public final Object invoke() {
        Function2 callback = onBitmap;
        boolean capture = captureEnabled;
        Function0 fallback = onFallback;
        CameraViewState camera = cameraState;
        Bitmap bitmap;
        // With no bitmap callback, a photo is taken (ChatActions.capturePhoto) only when hasFallback is set.
        // Otherwise the action does nothing.
        if (callback != null) {
            // When capture is off, the bitmap path is skipped and onFallback must be non-null,
            // because it is invoked without a check.
            if (capture) {
                bitmap = camera.previewView.getBitmap();
                // The live preview view is tried first, and the bitmap held in the previewBitmap
                // state is the second choice.
                if (bitmap == null) {
                    bitmap = (Bitmap) camera.previewBitmap.getValue();
                }

                // Only a non-null bitmap is written back, so a failed grab leaves the earlier
                // stored bitmap in place.
                if (bitmap != null) {
                    camera.setPreviewBitmap(bitmap);
                }

                Objects.toString((Rect2) rectState.getValue());
                // The rectangle is read from rectState at this moment, and bitmap can still be
                // null here when both sources gave nothing.
                callback.invoke((Rect2) rectState.getValue(), bitmap);
            } else {
                fallback.invoke();
            }
        } else if (hasFallback) {
            ChatActions.capturePhoto(onDismiss, fallback, onSelect, onChange, onFinish, camera, capture);
        }

        return Unit.INSTANCE;
    }
}
