/*
 * Delays one call to ChatUtils2.dismissPreview until invoke runs. The three booleans are copied at
 * construction and keep those values, while the state holders are passed on as the same objects,
 * so the callee works on their current contents. Three arguments are not passed as they are: for
 * inputState, selectionState and focusState the real field is read and cast to Animatable.
 */
package app.chat;

import android.net.Uri;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Captures the whole chat screen state at construction and forwards it unchanged to
 * ChatUtils2.dismissPreview (the image preview's dismiss) on every invoke.
 */
public final class ChatScreenAction implements Function0 {
   public final q3.l viewModel;
   public final boolean isLoading;
   public final boolean isArchived;
   public final CoroutineScope scope;
   public final Function0 onBack;
   public final Uri imageUri;
   public final x2.c1_2 titleState;
   public final x2.c1_2 textState;
   public final x2.c1_2 errorState;
   public final x2.c1_2 sendingState;
   public final x2.c1_2 pickedState;
   public final x2.c1_2 previewState;
   public final x2.c1_2 draftState;
   public final x2.c1_2 attachmentState;
   /**
    * When invoke runs, the real field of these three holders must hold an Animatable or null; any
    * other value makes the cast throw ClassCastException.
    */
   public final l1.c_2 inputState;
   public final l1.c_2 selectionState;
   public final boolean isReady;
   public final l1.c_2 focusState;

   public ChatScreenAction(q3.l viewModel, boolean isLoading, boolean isArchived, CoroutineScope scope, Function0 onBack, Uri imageUri, x2.c1_2 titleState, x2.c1_2 textState, x2.c1_2 errorState, x2.c1_2 sendingState, x2.c1_2 pickedState, x2.c1_2 previewState, x2.c1_2 draftState, x2.c1_2 attachmentState, l1.c_2 inputState, l1.c_2 selectionState, boolean isReady, l1.c_2 focusState) {
      this.viewModel = viewModel;
      this.isLoading = isLoading;
      this.isArchived = isArchived;
      this.scope = scope;
      this.onBack = onBack;
      this.imageUri = imageUri;
      this.titleState = titleState;
      this.textState = textState;
      this.errorState = errorState;
      this.sendingState = sendingState;
      this.pickedState = pickedState;
      this.previewState = previewState;
      this.draftState = draftState;
      this.attachmentState = attachmentState;
      this.inputState = inputState;
      this.selectionState = selectionState;
      this.isReady = isReady;
      this.focusState = focusState;
   }

   @Override
   public final Object invoke() {
      q3.l viewModel = this.viewModel;
      boolean isLoading = this.isLoading;
      boolean isArchived = this.isArchived;
      CoroutineScope scope = this.scope;
      Function0 onBack = this.onBack;
      Uri imageUri = this.imageUri;
      x2.c1_2 titleState = this.titleState;
      x2.c1_2 textState = this.textState;
      x2.c1_2 errorState = this.errorState;
      x2.c1_2 sendingState = this.sendingState;
      x2.c1_2 pickedState = this.pickedState;
      x2.c1_2 previewState = this.previewState;
      x2.c1_2 draftState = this.draftState;
      x2.c1_2 attachmentState = this.attachmentState;
      l1.c_2 inputState = this.inputState;
      l1.c_2 selectionState = this.selectionState;
      boolean isReady = this.isReady;
      l1.c_2 focusState = this.focusState;
      // Arguments keep the constructor's order. The unwrapped Animatables are the fifteenth,
      // sixteenth and eighteenth arguments, with isReady between the second and third of them.
      ChatUtils2.dismissPreview(viewModel, isLoading, isArchived, scope, onBack, imageUri, titleState, textState, errorState, sendingState, pickedState, previewState, draftState, attachmentState, (Animatable) inputState.real, (Animatable) selectionState.real, isReady, (Animatable) focusState.real);
      return Unit.INSTANCE;
   }
}
