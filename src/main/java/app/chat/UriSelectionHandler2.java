/*
 * Turns a picked Uri into a file message send. On a non-null Uri, it hands all captured chat
 * identifiers, state holders and services to ChatMessageUtils.sendFileMessage together with the
 * Uri. The handler holds only its constructor values, so every call sends with the same chat,
 * participants and state holders.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import app.media.SoundPlayer;

public final class UriSelectionHandler2 implements Function1 {
    public final Context context;
    public final cf.c_2 collection;
    public final String chatId;
    public final String senderUid;
    public final String recipientUid;
    public final j3.v_2 pendingIds;
    public final j3.v_2 sentIds;
    public final j3.y_2 pendingMap;
    public final ActionQueue actionQueue;
    public final x2.c1_2 uploadingState;
    public final x2.j1_2 progressState;
    public final x2.c1_2 errorState;
    public final CoroutineScope scope;
    public final x2.c1_2 replyState;
    public final x2.c1_2 editState;
    public final x2.c1_2 selectionState;
    public final x2.c1_2 inputState;
    public final v1.e0_2 listState;
    public final x2.c1_2 scrollState;
    public final x2.c1_2 dialogState;
    public final cf.j_2 chatDoc;
    public final x2.c1_2 typingState;
    public final String chatPath;
    public final SoundPlayer soundPlayer;
    public final FirebaseAuth auth;
    public final Handler handler;
    public final String senderName;
    public final x2.c1_2 sendingState;

    /**
     * The parameters are positional and many share a type, including ten x2.c1_2 and five String.
     * Swapped arguments still compile but route state to the wrong slot, so keep this order in
     * step with sendFileMessage.
     */
    public UriSelectionHandler2(Context context, cf.c_2 collection, String chatId, String senderUid, String recipientUid, j3.v_2 pendingIds, j3.v_2 sentIds, j3.y_2 pendingMap, ActionQueue actionQueue, x2.c1_2 uploadingState, x2.j1_2 progressState, x2.c1_2 errorState, CoroutineScope scope, x2.c1_2 replyState, x2.c1_2 editState, x2.c1_2 selectionState, x2.c1_2 inputState, v1.e0_2 listState, x2.c1_2 scrollState, x2.c1_2 dialogState, cf.j_2 chatDoc, x2.c1_2 typingState, String chatPath, SoundPlayer soundPlayer, FirebaseAuth auth, Handler handler, String senderName, x2.c1_2 sendingState) {
        this.context = context;
        this.collection = collection;
        this.chatId = chatId;
        this.senderUid = senderUid;
        this.recipientUid = recipientUid;
        this.pendingIds = pendingIds;
        this.sentIds = sentIds;
        this.pendingMap = pendingMap;
        this.actionQueue = actionQueue;
        this.uploadingState = uploadingState;
        this.progressState = progressState;
        this.errorState = errorState;
        this.scope = scope;
        this.replyState = replyState;
        this.editState = editState;
        this.selectionState = selectionState;
        this.inputState = inputState;
        this.listState = listState;
        this.scrollState = scrollState;
        this.dialogState = dialogState;
        this.chatDoc = chatDoc;
        this.typingState = typingState;
        this.chatPath = chatPath;
        this.soundPlayer = soundPlayer;
        this.auth = auth;
        this.handler = handler;
        this.senderName = senderName;
        this.sendingState = sendingState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        // A null Uri returns Unit without calling sendFileMessage.
        if (uri != null) {
            // The 28 fields go in declaration order. They are followed by the Uri, an empty string
            // and null as the last three arguments.
            ChatMessageUtils.sendFileMessage(this.context, this.collection, this.chatId, this.senderUid, this.recipientUid, this.pendingIds, this.sentIds, this.pendingMap, this.actionQueue, this.uploadingState, this.progressState, this.errorState, this.scope, this.replyState, this.editState, this.selectionState, this.inputState, this.listState, this.scrollState, this.dialogState, this.chatDoc, this.typingState, this.chatPath, this.soundPlayer, this.auth, this.handler, this.senderName, this.sendingState, uri, "", null);
        }
        return Unit.INSTANCE;
    }
}
