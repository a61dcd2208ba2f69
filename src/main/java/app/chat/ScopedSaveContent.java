/*
 * Wraps a FirestoreContent built from the content color, coroutine scope, view model, five state
 * holders and a save callback. The wrapping is done by f3.t_2.d under a fixed key, and the result
 * is passed to u2.r7_2.a with containerColor as the third argument. The inner object gets the same
 * holder and view model references this class was given, not copies.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedSaveContent implements Function2 {
   public final long containerColor;
   public final long contentColor;
   public final CoroutineScope scope;
   public final app.channel3.ChannelViewModel viewModel;
   public final x2.c1_2 nameState;
   public final x2.c1_2 emailState;
   public final x2.c1_2 phoneState;
   public final Function0 onSave;
   public final x2.c1_2 addressState;
   public final x2.c1_2 notesState;

   public ScopedSaveContent(long containerColor, long contentColor, CoroutineScope scope, app.channel3.ChannelViewModel viewModel, x2.c1_2 nameState, x2.c1_2 emailState, x2.c1_2 phoneState, Function0 onSave, x2.c1_2 addressState, x2.c1_2 notesState) {
      this.containerColor = containerColor;
      this.contentColor = contentColor;
      this.scope = scope;
      this.viewModel = viewModel;
      this.nameState = nameState;
      this.emailState = emailState;
      this.phoneState = phoneState;
      this.onSave = onSave;
      this.addressState = addressState;
      this.notesState = notesState;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      x2.s_2 composer = (x2.s_2)composerObject;
      int changed = (Integer)changedObject;
      // The content is built only when composer.T(changed & 1, (changed & 3) != 2) returns true.
      // Otherwise, as for changed 2, composer.W() runs and no FirestoreContent is created.
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         // A new FirestoreContent is allocated on each passing invocation and handed to f3.t_2.d
         // together with the composer.
         f3.s_2 body = f3.t_2.d(-1700406694, new FirestoreContent(this.contentColor, this.scope, this.viewModel, this.nameState, this.emailState, this.phoneState, this.onSave, this.addressState, this.notesState), composer);
         u2.r7_2.a(null, null, this.containerColor, 0L, 0.0F, 0.0F, null, body, composer, 12582912, 123);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
