/*
 * Runs one menu command for a chat message and then closes the menu: it copies the message or
 * starts a file download, sets the menu flag to false and clears the selected message. Variants 0
 * and 3 copy, 1 and 4 call startDownload, and 2 and any other value call startDownload2. Variants
 * 0 to 2 close the menu through ChatHelpers.setFlag; the rest, including negatives reaching
 * default, use setFlagValue.
 */
package app.chat;

import android.content.Context;
import app.download.ChannelFileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemMenuAction implements Function0 {

    public final int variant;

    public final Context context;

    public final ChatMessage message;

    /**
     * Set to false after every command, so the menu closes whether copying or downloading was
     * chosen.
     */
    public final x2.c1_2 menuVisible;

    /**
     * Reset to null at the end of each branch, after the command has used the captured message.
     */
    public final x2.c1_2 selectedMessage;

    public ItemMenuAction(Context context, ChatMessage message, x2.c1_2 menuVisible, x2.c1_2 selectedMessage, int i) {
        this.variant = i;
        this.context = context;
        this.message = message;
        this.menuVisible = menuVisible;
        this.selectedMessage = selectedMessage;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ChatHelpers.copyMessageToClipboard(this.context, this.message);
                ChatHelpers.setFlag(this.menuVisible, false);
                this.selectedMessage.setValue(null);
                return Unit.INSTANCE;
            case 1: {
                ChatMessage chatMessage = this.message;
                String url = chatMessage.fileUrl;
                // A missing URL or file name becomes an empty string, so the download helpers
                // always receive non-null text.
                if (url == null) {
                    url = "";
                }
                String fileName = chatMessage.fileName;
                if (fileName == null) {
                    fileName = "";
                }
                // Variants 1 and 4 share this helper; they differ only in which flag helper closes
                // the menu.
                ChannelFileUtils.startDownload(this.context, url, fileName);
                ChatHelpers.setFlag(this.menuVisible, false);
                this.selectedMessage.setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatMessage chatMessage = this.message;
                String url = chatMessage.fileUrl;
                if (url == null) {
                    url = "";
                }
                String fileName = chatMessage.fileName;
                if (fileName == null) {
                    fileName = "";
                }
                // Same inputs as the startDownload branch, routed to startDownload2 instead.
                ChannelFileUtils.startDownload2(this.context, url, fileName);
                ChatHelpers.setFlag(this.menuVisible, false);
                this.selectedMessage.setValue(null);
                return Unit.INSTANCE;
            }
            case 3:
                ChatHelpers.copyMessageToClipboard(this.context, this.message);
                ChatHelpers.setFlagValue(this.menuVisible, false);
                this.selectedMessage.setValue(null);
                return Unit.INSTANCE;
            case 4: {
                ChatMessage chatMessage = this.message;
                String url = chatMessage.fileUrl;
                if (url == null) {
                    url = "";
                }
                String fileName = chatMessage.fileName;
                if (fileName == null) {
                    fileName = "";
                }
                ChannelFileUtils.startDownload(this.context, url, fileName);
                ChatHelpers.setFlagValue(this.menuVisible, false);
                this.selectedMessage.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                ChatMessage chatMessage = this.message;
                String url = chatMessage.fileUrl;
                if (url == null) {
                    url = "";
                }
                String fileName = chatMessage.fileName;
                if (fileName == null) {
                    fileName = "";
                }
                ChannelFileUtils.startDownload2(this.context, url, fileName);
                ChatHelpers.setFlagValue(this.menuVisible, false);
                this.selectedMessage.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
