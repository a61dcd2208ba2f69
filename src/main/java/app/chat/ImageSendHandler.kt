/*
 * Starts sending images as a two-argument callback taking a list of image URIs and a caption. It
 * clears three pieces of UI state, then launches one of two coroutine tasks in childContext and
 * returns Unit without waiting for it. The choice rests on remainingCooldown at call time. A
 * message lacking a secondary contact goes to ImageMessageTask with a small set of state.
 * Otherwise ImageUploadTask gets nearly all the captured references. The constructor only stores
 * references, so every call reads and writes the same shared state objects.
 */
package app.chat

import android.content.Context
import android.os.Handler
import app.firestore.DocumentRef
import app.firestore.PhotoDocRef
import androidx.compose.runtime.MutableState
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import bare.J3 as j3

class ImageSendHandler(
   @JvmField val childContext: CoroutineScope,
   @JvmField val isSending: MutableState<Boolean>,
   @JvmField val errorMessage: MutableState<String?>,
   @JvmField val rateLimitLabel: MutableState<String?>,
   @JvmField val remainingCooldown: MutableState<ChatMessage?>,
   @JvmField val context: Context,
   @JvmField val chatId: String,
   @JvmField val currentUserId: String,
   @JvmField val isGroupChat: String,
   @JvmField val messageDao: PhotoDocRef,
   @JvmField val chatDao: DocumentRef,
   @JvmField val couponProgress: MutableState<Float>,
   @JvmField val couponTarget: MutableState<Int>,
   @JvmField val couponMax: MutableState<Int>,
   @JvmField val imageBitmapCache: j3.v_2,
   @JvmField val thumbnailFileCache: j3.v_2,
   @JvmField val videoDurationCache: j3.y_2,
   @JvmField val videoDurationExecutor: ActionQueue,
   @JvmField val pendingSendJob: MutableState<Job?>,
   @JvmField val cachedCurrentUser: x2.j1_2,
   @JvmField val thumbnailCache: MutableState<Any?>,
   @JvmField val requestPinnedState: MutableState<Boolean>,
   @JvmField val thumbnailPath: MutableState<String?>,
   @JvmField val sendStatus: MutableState<Any?>,
   @JvmField val coroutineScope: v1.e0_2,
   @JvmField val messageCache: MutableState<Boolean>,
   @JvmField val messageDisplayName: MutableState<Int>,
   @JvmField val preferencesHelper: SoundPlayer,
   @JvmField val thumbnailGeneratorExecutor: FirebaseAuth,
   @JvmField val fileResolver: Handler,
   @JvmField val selfUserState: MutableState<Boolean>,
   @JvmField val userState: MutableState<Boolean>,
   @JvmField val selfInfoJob: MutableState<String?>,
   @JvmField val partnerInfoJob: MutableState<String?>,
   @JvmField val firestore: FirebaseFirestore,
   @JvmField val chatInfoJob: MutableState<Job?>
) : Function2<Any?, Any?, Any?> {

   // A non-List first argument or a non-String second throws here, before any state is touched;
   // list elements are not checked at this point.
   override fun invoke(o: Any?, o1: Any?): Any? {
      val imageUris = o as List<*>;
      val caption = o1 as String;
      // These resets run synchronously before either launch, so the cleared values are visible
      // right away, whatever the task later does.
      isSending.value = false;
      errorMessage.value = null;
      rateLimitLabel.value = null;
      // The state is read once; the same snapshot decides the path and is handed to
      // ImageMessageTask, alongside the state object itself.
      val message: ChatMessage? = remainingCooldown.value;
      // An existing message without a secondary contact takes the shorter send path.
      if (message != null && !ChatMessageUtils.hasSecondaryContact(message)) {
         // launch returns at once, and the resulting Job is not kept here.
         childContext.launch(block = ImageMessageTask(
            imageUris,
            context,
            message,
            caption,
            chatId,
            currentUserId,
            isGroupChat,
            messageDao,
            chatDao,
            couponProgress,
            couponTarget,
            couponMax,
            remainingCooldown,
            null,
            0
         ));
         return Unit;
      }
      // Reached when there is no message or the message has a secondary contact; childContext is
      // passed both as the launcher and as an argument.
      childContext.launch(block = ImageUploadTask(
         imageUris,
         caption,
         context,
         messageDao,
         chatId,
         currentUserId,
         isGroupChat,
         imageBitmapCache,
         thumbnailFileCache,
         videoDurationCache,
         videoDurationExecutor,
         pendingSendJob,
         cachedCurrentUser,
         couponMax,
         childContext,
         thumbnailCache,
         requestPinnedState,
         thumbnailPath,
         sendStatus,
         coroutineScope,
         couponTarget,
         messageCache,
         chatDao,
         messageDisplayName,
         preferencesHelper,
         thumbnailGeneratorExecutor,
         fileResolver,
         selfUserState,
         userState,
         selfInfoJob,
         partnerInfoJob,
         firestore,
         chatInfoJob,
         null
      ));
      return Unit;
   }
}
