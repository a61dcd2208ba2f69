/*
 * Action for a shared file message that either downloads the file or opens it from its URL, using
 * the message's file name. It then closes the share dialog and sets the downloading flag to false.
 */
package app.chat;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.download.ChannelFileUtils;
import app.emoji.Post;
import androidx.compose.runtime.MutableState;

public final class ShareAction implements Function0 {
    public final int kind;
    public final Context context;
    public final String url;
    public final Post message;
    public final MutableState showShareDialog;
    public final MutableState isDownloading;

    public ShareAction(Context context, String url, Post message, MutableState showShareDialog, MutableState isDownloading, int kind) {
        this.kind = kind;
        this.context = context;
        this.url = url;
        this.message = message;
        this.showShareDialog = showShareDialog;
        this.isDownloading = isDownloading;
    }

    @Override
    public final Object invoke() {
        // kind 0 starts a download with ChannelFileUtils.startDownload; any other kind calls
        // ChannelFileUtils.openFile with the same arguments.
        switch (this.kind) {
            case 0:
                Post post = this.message;
                String str = post.fileName;
                // A null file name is replaced with an empty string, so the file helper always
                // gets a non-null name.
                if (str == null) {
                    str = "";
                }
                Context context = this.context;
                String str2 = this.url;
                ChannelFileUtils.startDownload(context, str2, str);
                // Cleanup runs only after the file call returns. If that call throws, the dialog
                // and flag states are left unchanged.
                this.showShareDialog.setValue(null);
                ListDefaults.setDialogVisible(this.isDownloading, false);
                return Unit.INSTANCE;
            default:
                Post post2 = this.message;
                String str3 = post2.fileName;
                if (str3 == null) {
                    str3 = "";
                }
                Context context2 = this.context;
                String str4 = this.url;
                ChannelFileUtils.openFile(context2, str4, str3);
                this.showShareDialog.setValue(null);
                // Same cleanup as kind 0: the dialog state is set to null and the flag is passed
                // as false to setDialogVisible.
                ListDefaults.setDialogVisible(this.isDownloading, false);
                return Unit.INSTANCE;
        }
    }
}
