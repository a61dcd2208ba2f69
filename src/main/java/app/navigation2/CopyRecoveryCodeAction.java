/*
 * Copies the stored code string to the clipboard through the sink, then shows a short toast, as a
 * no-argument Kotlin function that returns Unit.
 */
package app.navigation2;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.state.ClipboardItem;
import app.platform.ClipboardManagerHolder;
import app.platform.ClipboardSink;

public final class CopyRecoveryCodeAction implements Function0 {

    public final ClipboardSink sink;
    public final String code;
    public final Context context;
    public final int flags;


    /**
     * The flags value is kept in a field, but invoke never reads it.
     */
    public CopyRecoveryCodeAction(ClipboardSink clipboard, String code, Context context, int flags) {
        this.flags = flags;
        this.sink = clipboard;
        this.code = code;
        this.context = context;
    }


    @Override
    public Object invoke() {

        // every variant copies the code the same way
        ClipboardItem clip = new ClipboardItem(code);
        ((ClipboardManagerHolder) sink).setItem(clip);
        // The toast runs after setItem, so it appears only if the clipboard write returned without
        // throwing; its text is fixed and never includes the code itself.
        Toast.makeText(context, "Recovery code copied", Toast.LENGTH_SHORT).show();

        return Unit.INSTANCE;
    }
}
