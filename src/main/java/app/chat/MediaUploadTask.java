/*
 * Starts a chat attachment upload each time it is invoked as a no-argument Kotlin function. It
 * first snapshots the message's text, first URL, link preview, aspect ratio and creation time,
 * sets the shared upload state holders, clears the typing flag in the presence document and calls
 * ChatMessageUtils.scheduleRetry for the message id. It then builds an ImagePostAction for success
 * and an ErrorPoster for failure; both capture the same six state holders. Both go, with the
 * file's display name, MIME type and size, to MediaUploader.launchUpload, and resultState keeps
 * whatever that call returns.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import app.firestore.CollectionReference;
import app.firestore.DocumentRef;
import app.media.MediaUploader;
import app.media.SoundPlayer;
import app.media.UrlUtilsKt;
import j3.PendingMap;
import app.emoji.LinkPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.coroutines.CoroutineScope;

// Starts uploading the attached file for a chat message and publishes the upload handle.
public final class MediaUploadTask implements Function0 {
    public final Uri fileUri;
    public final ChatFileDetails uploadParams;
    public final ChatMessage message;
    public final String chatId;
    public final Context context;
    public final CollectionReference usersCollection;
    public final String receiverId;
    public final String senderId;
    public final ActionQueue analytics;
    public final FirebaseFirestore firestore;
    public final DocumentRef presence;
    public final String threadId;
    public final SoundPlayer storage;
    public final FirebaseAuth auth;
    public final v1.e0_2 mediaStore;
    public final String fileName;
    public final DocumentRef session;
    public final ChatMessage draft;
    /**
     * Handed to both callbacks and then overwritten with the return value of launchUpload.
     */
    public final x2.c1_2 resultState;
    /**
     * errorState, successState, retryState, cancelState and sendingState are used here only as
     * arguments to scheduleRetry; pendingState goes there and to both callbacks.
     */
    public final x2.c1_2 errorState;
    public final x2.c1_2 pendingState;
    /**
     * Never written in this class; it is passed through to ImagePostAction and ErrorPoster.
     */
    public final x2.c1_2 progressOutput;
    public final x2.c1_2 successState;
    public final x2.c1_2 retryState;
    public final x2.c1_2 cancelState;
    public final x2.c1_2 sendingState;
    /**
     * Set to the session document id at the start of each upload.
     */
    public final x2.c1_2 uploadLabel;
    public final x2.c1_2 selectedMessage;
    /**
     * invoke only ever sets this to TRUE; both callbacks receive the same holder.
     */
    public final x2.c1_2 uploading;
    public final Handler mainHandler;
    /**
     * Only ErrorPoster receives this; the success path does not.
     */
    public final PendingMap dispatcher;
    public final CoroutineScope scope;

    /**
     * Parameters come in a different order from the field declarations, so callers must match this
     * list by position.
     */
    public MediaUploadTask(
            Uri fileUri,
            ChatMessage draft,
            ChatFileDetails uploadParams,
            DocumentRef session,
            ChatMessage message,
            DocumentRef presence,
            Context context,
            x2.c1_2 uploading,
            x2.c1_2 uploadLabel,
            x2.c1_2 selectedMessage,
            CoroutineScope scope,
            x2.c1_2 sendingState,
            x2.c1_2 errorState,
            x2.c1_2 successState,
            x2.c1_2 retryState,
            v1.e0_2 mediaStore,
            x2.c1_2 pendingState,
            x2.c1_2 cancelState,
            Handler mainHandler,
            String chatId,
            String senderId,
            String receiverId,
            String threadId,
            FirebaseFirestore firestore,
            x2.c1_2 resultState,
            x2.c1_2 progressOutput,
            SoundPlayer storage,
            FirebaseAuth auth,
            ActionQueue analytics,
            CollectionReference usersCollection,
            String fileName,
            PendingMap dispatcher) {
        this.fileUri = fileUri;
        this.draft = draft;
        this.uploadParams = uploadParams;
        this.session = session;
        this.message = message;
        this.presence = presence;
        this.context = context;
        this.uploading = uploading;
        this.uploadLabel = uploadLabel;
        this.selectedMessage = selectedMessage;
        this.scope = scope;
        this.sendingState = sendingState;
        this.errorState = errorState;
        this.successState = successState;
        this.retryState = retryState;
        this.mediaStore = mediaStore;
        this.pendingState = pendingState;
        this.cancelState = cancelState;
        this.mainHandler = mainHandler;
        this.chatId = chatId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.threadId = threadId;
        this.firestore = firestore;
        this.resultState = resultState;
        this.progressOutput = progressOutput;
        this.storage = storage;
        this.auth = auth;
        this.analytics = analytics;
        this.usersCollection = usersCollection;
        this.fileName = fileName;
        this.dispatcher = dispatcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The values read below are copied into locals once, so ImagePostAction sees the message
        // as it was when the upload started.
        ChatMessage message = this.message;
        String messageText = message.text;
        Regex regex = UrlUtilsKt.getUrlRegex();
        // This URL comes from the message text, not from the upload; it reaches ImagePostAction as
        // resultUrl, while the uploaded file's URL arrives later through invoke.
        String firstUrl = UrlUtilsKt.findFirstUrl(messageText);
        LinkPreview linkPreview = message.getLinkPreview();
        Float value = message.getImageAspectRatio();
        // A missing ratio falls back to 1.0f; for example, getImageAspectRatio() returning null
        // gives a square ratio of 1.0.
        float aspectRatio = value != null ? value.floatValue() : 1.0f;
        long createdAt = message.getCreatedAt();

        // Set upload-related states
        Boolean isUploading = Boolean.TRUE;
        // These three writes happen before launchUpload is called, so they are in place before
        // either callback can run.
        this.uploading.setValue(isUploading);
        String id = this.session.getId();
        this.uploadLabel.setValue(id);
        this.selectedMessage.setValue(message);

        DocumentRef presenceRef = this.presence;
        // Clears the typing indicator with no extra field-value pairs.
        presenceRef.update("userTyping", Boolean.FALSE, new Object[0]);

        // The retry schedule is keyed by message.id and gets the five states that neither callback
        // receives.
        ChatMessageUtils.scheduleRetry(this.scope, this.sendingState, this.errorState,
            this.successState, this.retryState, this.mediaStore, this.pendingState,
            this.cancelState, message.id, false);

        // Build the upload success and error callbacks
        Handler handler = this.mainHandler;
        DocumentRef sessionRef = this.session;
        Context context = this.context;

        x2.c1_2 result = this.resultState;
        x2.c1_2 uploadingState = this.uploading;
        x2.c1_2 selectedMessageState = this.selectedMessage;
        x2.c1_2 pending = this.pendingState;
        x2.c1_2 progress = this.progressOutput;

        LinkPreview preview = linkPreview;
        DocumentRef presenceDoc = presenceRef;

        String resultUrl = firstUrl;
        ActionQueue analyticsQueue = this.analytics;
        CollectionReference usersRef = this.usersCollection;

        MediaUploader instance = MediaUploader.INSTANCE;

        // Success handler: it gets the same label, result, uploading, selected-message, pending
        // and progress holders as ErrorPoster, plus the snapshot values taken above.
        ImagePostAction imagePostAction = new ImagePostAction(
            handler, sessionRef, message,
            context, chatId, scope, messageText,
            senderId, receiverId, aspectRatio,
            createdAt, threadId, firestore,
            uploadLabel, result,
            uploadingState, selectedMessageState, pending,
            progress, storage, draft,
            preview, presenceDoc, resultUrl,
            auth, analyticsQueue, usersRef, fileName);

        // Failure handler: it gets those six holders and also dispatcher, so both outcomes update
        // the same shared state.
        ErrorPoster errorPoster = new ErrorPoster(
            mainHandler,
            session,
            dispatcher,
            context,
            analytics,
            uploadLabel,
            resultState,
            selectedMessage,
            uploading,
            pendingState,
            progressOutput,
            1);

        x2.c1_2 resultRef = this.resultState;

        // launchUpload needs the callbacks as arguments, which is why both are built first; its
        // return value replaces whatever resultState held before.
        resultRef.setValue(instance.launchUpload(
            context,
            fileUri,
            uploadParams.getDisplayName(),
            uploadParams.getMimeType(),
            uploadParams.getSizeBytes(),
            // The uploader hands over the whole result; the success callback takes its URL.
            uploaded -> { imagePostAction.invoke(uploaded.getUrl()); return Unit.INSTANCE; },
            errorPoster));
        // Function0 requires a return value; Unit signals there is no result.
        return Unit.INSTANCE;
    }
}
