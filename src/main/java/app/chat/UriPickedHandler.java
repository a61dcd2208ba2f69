/*
 * Receives a picked content Uri and, when it is non-null, forwards it with the whole stored chat
 * context to ChatMessageUtils.handlePickedUri. That context covers the photo collection, room and
 * thread ids, member and blocked id sets, the pending map and action queue, ten MutableState
 * values, a progress holder, a coroutine scope, a sound player, Firebase authentication and a
 * Handler. A null Uri does nothing, and every call returns Unit.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.firestore.CollectionReference;
import app.firestore.DocumentRef;
import app.media.SoundPlayer;
import app.snapshot.IdSet;
import app.state2.LongStateHolder;
import androidx.compose.runtime.MutableState;

import com.google.firebase.auth.FirebaseAuth;

import j3.PendingMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class UriPickedHandler implements Function1 {

    public final Context context;
    public final CollectionReference photoCollection;
    public final String roomId;
    public final String threadId;
    /**
     * roomId, threadId and userId are forwarded as given, with no check for null or empty values.
     */
    public final String userId;
    public final IdSet memberIds;
    public final IdSet blockedIds;
    public final PendingMap pendingMap;
    public final ActionQueue actionQueue;
    public final MutableState editingState;
    /**
     * progressHolder is a LongStateHolder, the one state value here that is not a MutableState.
     */
    public final LongStateHolder progressHolder;
    public final MutableState sendingState;
    public final CoroutineScope scope;
    public final MutableState replyState;
    public final MutableState textState;
    public final MutableState attachmentState;
    public final MutableState linkPreviewState;
    /**
     * viewModel is passed through unchanged and is never read by this class.
     */
    public final v1.e0_2 viewModel;
    public final MutableState typingState;
    public final MutableState errorState;
    public final DocumentRef messageRef;
    public final MutableState uploadState;
    public final SoundPlayer soundPlayer;
    public final FirebaseAuth auth;
    public final Handler handler;
    public final MutableState captionState;

    /**
     * The constructor takes 26 values in the same order handlePickedUri expects them; many share
     * the MutableState type, so swapping two of them still compiles but passes the wrong state.
     */
    public UriPickedHandler(Context context, CollectionReference photoCollection, String roomId, String threadId, String userId, IdSet memberIds, IdSet blockedIds, PendingMap pendingMap, ActionQueue actionQueue, MutableState editingState, LongStateHolder progressHolder, MutableState sendingState, CoroutineScope scope, MutableState replyState, MutableState textState, MutableState attachmentState, MutableState linkPreviewState, v1.e0_2 viewModel, MutableState typingState, MutableState errorState, DocumentRef messageRef, MutableState uploadState, SoundPlayer soundPlayer, FirebaseAuth auth, Handler handler, MutableState captionState) {
        this.context = context;
        this.photoCollection = photoCollection;
        this.roomId = roomId;
        this.threadId = threadId;
        this.userId = userId;
        this.memberIds = memberIds;
        this.blockedIds = blockedIds;
        this.pendingMap = pendingMap;
        this.actionQueue = actionQueue;
        this.editingState = editingState;
        this.progressHolder = progressHolder;
        this.sendingState = sendingState;
        this.scope = scope;
        this.replyState = replyState;
        this.textState = textState;
        this.attachmentState = attachmentState;
        this.linkPreviewState = linkPreviewState;
        this.viewModel = viewModel;
        this.typingState = typingState;
        this.errorState = errorState;
        this.messageRef = messageRef;
        this.uploadState = uploadState;
        this.soundPlayer = soundPlayer;
        this.auth = auth;
        this.handler = handler;
        this.captionState = captionState;
    }

    @Override
    public final Object invoke(Object uriArg) {
        Uri uri = (Uri) uriArg;
        // The null check on uri is the only guard here; the other stored values are handed over
        // without checks.
        if (uri != null) {
            // Fields are copied into locals first, and the call below reads only these locals, so
            // it sees the values stored at construction.
            Context context = this.context;
            CollectionReference photoCollection = this.photoCollection;
            String roomId = this.roomId;
            String threadId = this.threadId;
            String userId = this.userId;
            IdSet memberIds = this.memberIds;
            IdSet blockedIds = this.blockedIds;
            PendingMap pendingMap = this.pendingMap;
            ActionQueue actionQueue = this.actionQueue;
            MutableState editingState = this.editingState;
            LongStateHolder progressHolder = this.progressHolder;
            MutableState sendingState = this.sendingState;
            CoroutineScope scope = this.scope;
            MutableState replyState = this.replyState;
            MutableState textState = this.textState;
            MutableState attachmentState = this.attachmentState;
            MutableState linkPreviewState = this.linkPreviewState;
            v1.e0_2 viewModel = this.viewModel;
            MutableState typingState = this.typingState;
            MutableState errorState = this.errorState;
            DocumentRef messageRef = this.messageRef;
            MutableState uploadState = this.uploadState;
            SoundPlayer soundPlayer = this.soundPlayer;
            FirebaseAuth auth = this.auth;
            Handler handler = this.handler;
            MutableState captionState = this.captionState;
            // initialText is passed as the literal empty string and null is passed as the last
            // argument, with the uri just before them.
            String initialText = "";
            // handlePickedUri receives the ten states as shared objects, so any value it writes
            // into them is seen by every other holder of the same states.
            ChatMessageUtils.handlePickedUri(context, photoCollection, roomId, threadId, userId, memberIds, blockedIds, pendingMap, actionQueue, editingState, progressHolder, sendingState, scope, replyState, textState, attachmentState, linkPreviewState, viewModel, typingState, errorState, messageRef, uploadState, soundPlayer, auth, handler, captionState, uri, initialText, null);
        }

        return Unit.INSTANCE;
    }
}
