/*
 * Recomposition lambda that calls Transformations.DoodleEditorScreen again with every argument
 * captured from an earlier call. The kind switch has two identical branches. The incoming changed
 * value is read and then thrown away; the captured changedFlags, with bit 0 forced on, are passed
 * instead. The captured defaultFlags go through unchanged.
 */
package app.chat;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.geometry.Rect2;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class MediaPreviewLambda implements Function2 {
    public final int kind;
    public final Function0 onClose;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final Function2 onSave;
    public final boolean visible;
    public final Uri uri;
    public final Rect2 selected;
    public final float itemWidth;
    public final float itemHeight;
    public final long pageCount;
    public final float currentPage;
    public final Function0 onRetry;
    public final Function1 onPageSelect;

    /**
     * changedFlags and defaultFlags are stored here, but their fields are declared after invoke.
     */
    public MediaPreviewLambda(Uri uri, boolean visible, Rect2 selected, float itemWidth, float itemHeight, long pageCount, float currentPage, Function0 onPrevious, Function0 onNext, Function0 onClose, Function0 onRetry, Function2 onSave, Function1 onPageSelect, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.visible = visible;
        this.uri = uri;
        this.selected = selected;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.pageCount = pageCount;
        this.currentPage = currentPage;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onSave = onSave;
        this.onPageSelect = onPageSelect;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                ((Number) obj2).intValue();
                // changedFlags | 1 forces bit 0 before updateChangedFlags runs. For example, a
                // stored 6 becomes 7. Every other captured value is passed in the same order the
                // constructor received it.
                Transformations.DoodleEditorScreen(this.uri, this.visible, this.selected, this.itemWidth, this.itemHeight, this.pageCount, this.currentPage, this.onPrevious, this.onNext, this.onClose, this.onRetry, this.onSave, this.onPageSelect, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Same call as in case 0, so kind has no effect on the result.
                Transformations.DoodleEditorScreen(this.uri, this.visible, this.selected, this.itemWidth, this.itemHeight, this.pageCount, this.currentPage, this.onPrevious, this.onNext, this.onClose, this.onRetry, this.onSave, this.onPageSelect, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
    /**
     * The caller's changed bits, saved so a later recomposition can replay them with bit 0 set.
     */
    public final int changedFlags;
    /**
     * Passed to DoodleEditorScreen exactly as captured, with no bits changed.
     */
    public final int defaultFlags;
}
