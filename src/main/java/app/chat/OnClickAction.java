/*
 * Routes a click on a saved message row to exactly one callback, checked in a fixed order.
 * Selection mode toggles selection first, then the file is opened by its URL, then a preview is
 * shown, then an attachment is opened. When none of these apply, the plain open action runs.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnClickAction implements Function0 {
    public final boolean selectionMode;
    public final Function0 onToggleSelection;
    public final boolean openFile;
    public final Function1 onOpenFile;
    public final SavedMessageRow row;
    public final boolean showPreview;
    public final Function0 onShowPreview;
    public final Function0 onOpenAttachment;
    public final Function0 onOpen;

    public OnClickAction(boolean selectionMode, Function0 onToggleSelection, boolean openFile, Function1 onOpenFile, SavedMessageRow row, boolean showPreview, Function0 onShowPreview, Function0 onOpenAttachment, Function0 onOpen) {
        this.selectionMode = selectionMode;
        this.onToggleSelection = onToggleSelection;
        this.openFile = openFile;
        this.onOpenFile = onOpenFile;
        this.row = row;
        this.showPreview = showPreview;
        this.onShowPreview = onShowPreview;
        this.onOpenAttachment = onOpenAttachment;
        this.onOpen = onOpen;
    }

    @Override
    public final Object invoke() {
        // Earlier flags win: with selectionMode and openFile both true, only onToggleSelection
        // runs.
        if (this.selectionMode) {
            this.onToggleSelection.invoke();
        } else if (this.openFile) {
            String fileUrl = this.row.fileUrl;
            // fileUrl is read from row at click time, not at construction.
            this.onOpenFile.invoke(fileUrl);
        } else if (this.showPreview) {
            this.onShowPreview.invoke();
        } else if (this.row.getHasAttachment()) {
            this.onOpenAttachment.invoke();
        } else {
            this.onOpen.invoke();
        }
        return Unit.INSTANCE;
    }
}
