/*
 * A zero-argument callback that packs one of many small UI actions into a kind code plus two
 * captured objects, and runs the chosen action when invoked. Most kinds call a captured
 * one-argument callback with the argument or one of its fields. Two kinds write the target into a
 * state, one reads states to return a Boolean, and one may start a file download. Because the
 * objects are stored untyped, each kind relies on its creator passing the matching types; a
 * mismatch surfaces as a ClassCastException only when invoke runs.
 */
package app.story;

import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.AttachmentMediaItem;
import app.chat.ChatThread;
import app.chat.ContactInfo;
import app.chat.InvestNotificationRow;
import app.chat.InvestTransactionRow;
import app.chat.ImageUtils2;
import app.chat.SavedMessageRow;
import app.chat.SavedOutgoingTextFlight;
import app.channel3.BannedChannelUser;
import app.download.ChannelFileUtils;
import app.emoji.Post;
import app.emoji.SubscriberItem;
import x2.MutableState;
import app.state2.ReadableState;

public final class DeferredAction implements Function0 {
    public final int kind;
    /**
     * The role of target flips by kind. It is usually the callback, but for kind 2 and the default
     * branch it is the value being written. For kinds 9 and 10 it is a state or a row.
     */
    public final Object target;
    public final Object argument;

    public DeferredAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // The kind selects which captured callback or state receives the argument.
        switch(this.kind) {
            case 0:
                ((Function1)this.target).invoke(((ChannelStoryView)this.argument));
                return Unit.INSTANCE;
            // Only the thread id is forwarded, not the thread object itself.
            case 1:
                ((Function1)this.target).invoke(((ChatThread)this.argument).id);
                return Unit.INSTANCE;
            case 2:
                ((MutableState)this.argument).setValue(((BannedChannelUser)this.target));
                return Unit.INSTANCE;
            case 3:
                ((Function1)this.target).invoke(((Post)this.argument));
                return Unit.INSTANCE;
            // Only the attachment's uri is forwarded.
            case 4:
                ((Function1)this.target).invoke(((AttachmentMediaItem)this.argument).uri);
                return Unit.INSTANCE;
            case 5:
                ((Function1)this.target).invoke(((ContactInfo)this.argument));
                return Unit.INSTANCE;
            case 6:
                ((Function1)this.target).invoke(((InvestTransactionRow)this.argument));
                return Unit.INSTANCE;
            case 7:
                ((Function1)this.target).invoke(((InvestNotificationRow)this.argument));
                return Unit.INSTANCE;
            // The callback receives two values, the forwarded-from id first and its message id second.
            case 8: {
                Function2 callback = (Function2)this.target;
                SavedMessageRow row = (SavedMessageRow)this.argument;
                callback.invoke(row.getForwardedFromId(), row.getForwardedFromMessageId());
                return Unit.INSTANCE;
            }
            // This returns a Boolean, not Unit. It is true when the saved outgoing text exists and
            // its flight is coordinated; otherwise it is the value of the argument state.
            case 9: {
                ReadableState pendingState = (MutableState)this.target;
                LinkedHashMap cache = ImageUtils2.cache;
                SavedOutgoingTextFlight savedOutgoingText = (SavedOutgoingTextFlight)pendingState.getValue();
                // Because && binds tighter than ||, the argument state is read only when the first
                // part is false. For example, a null pending value falls through to that state's
                // Boolean.
                return savedOutgoingText != null && savedOutgoingText.coordinated || (Boolean)((MutableState)this.argument).getValue();
            }
            // A download starts only when the row has no local file. If it has one, nothing
            // happens.
            case 10: {
                SavedMessageRow row = (SavedMessageRow)this.target;
                if(row.getLocalFileUri().isEmpty()) {
                    Context context = (Context)this.argument;
                    String url = row.fileUrl;
                    String fileName = row.getFileName();
                    String mimeType = row.getMimeType();
                    LinkedHashMap cache = ImageUtils2.cache;
                    // The url, file name and mime type come from the row, and the context from the
                    // argument. This kind therefore needs the row as target and a Context as
                    // argument, the reverse of most kinds.
                    ChannelFileUtils.startDownload(context, url, fileName, mimeType);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 10 lands here and stores the subscriber into the argument
            // state.
            default:
                ((MutableState)this.argument).setValue(((SubscriberItem)this.target));
                return Unit.INSTANCE;
        }
    }
}
