/*
 * Holds everything one chat send-or-edit action needs as a no-argument callable: Firestore
 * references, the screen's mutable states for input, editing, replies, sending and upload, and the
 * services for media, auth and input. Callers build it with a step value. The fields typed Any?
 * change meaning with that step, so each must be read as whichever type the chosen branch expects.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler

import com.google.firebase.auth.FirebaseAuth

import app.firestore.CollectionRef
import app.firestore.DocumentRef
import app.firestore.FieldValues
import app.firestore.WriteOptions
import app.input.InputController
import app.input.InputHandle
import app.list.MessageListState
import app.media.MediaRepository
import app.media.buildLinkPreview
import app.media.extractFirstUrl
import app.media.linkPreviewToMap
import app.state2.LongStateHolder
import app.state2.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared body of two chat screen actions, picked by [step]:
 * 0 sends a message with an attachment, any other value saves the message
 * being edited or sends the typed text.
 */
class SendMessageLambda : () -> Unit {
    val step: Int
    /**
     * Each Any? field with Or in its name carries one of two kinds of value, so step has to be
     * checked before casting it.
     */
    val uriOrMessagesRef: Any?
    val linkedMessageOrFirstInput: Any?
    val fileDetailsOrController: Any?
    val chatRef: DocumentRef
    val messageOrSecondInput: Any?
    val typingRefOrHolder: Any?
    val scope: CoroutineScope
    val editingMessage: MutableState<ChatMessage?>
    val editText: MutableState<String>
    val messages: MutableState<List<ChatMessage>>
    val inputText: MutableState<String>
    val listState: MessageListState
    val replyTo: MutableState<ChatMessage?>
    val sendState: MutableState<*>
    val sendingMessageId: MutableState<String?>
    val uploadState: MutableState<*>
    val sendJob: MutableState<Job?>
    val context: Context
    val currentUid: String
    val chatId: String
    val peerId: String
    val firstTextOrState: Any?
    val mediaRepository: MediaRepository
    val auth: FirebaseAuth
    val inputController: InputController
    val actionQueue: ActionQueue
    val handlerOrState: Any?
    val secondTextOrState: Any?
    val uploadStateHolder: Nothing? get() = null
}
