/*
 * Packs the arguments of one of six composable calls into a two-argument function that receives
 * the Composer. invoke switches on variant, casts subject and argument back to the types that
 * branch expects, and forwards the two flags. Variants 0, 1, 2, 3 and the default ignore the
 * second argument and pass fixed changed bits. Variant 4 reads the caller's bits to decide whether
 * to compose or skip.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.ChatMessageUtils;
import app.chat.ListDefaults;
import app.chat.ThemedSectionContent;
import app.chat.AnimatedMessageKt;
import app.chat.ChatMessage;
import app.compose.ComposableLambda;
import app.compose.ComposableLambdas;
import app.button.ButtonComposables;
import app.modifier.Modifier;
import app.modifier.layout.FillModifier;
import app.modifier.layout.SizeModifiers;
import app.state2.Composer;
import app.state2.ComposeUtils;

public final class ComposableAction implements Function2 {
   /**
    * Selects the branch in invoke. The typed constructors fix 1, 2 or 4, and the general
    * constructor takes any value. Values outside 0 to 4 fall to the default ItemCard branch.
    */
   public final int variant;
   /**
    * subject and argument hold different types in each variant and are cast in invoke, so pairing
    * them with the wrong variant throws ClassCastException.
    */
   public final Object subject;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final Object argument;

   /**
    * The Modifier and ComposableLambda signature fixes variant 2, the ListHeader branch. The flags
    * parameter is not stored.
    */
   public ComposableAction(boolean firstFlag, Modifier argument, boolean secondFlag, ComposableLambda subject, int flags) {
      this.variant = 2;
      this.firstFlag = firstFlag;
      this.argument = argument;
      this.secondFlag = secondFlag;
      this.subject = subject;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      switch(this.variant) {
      case 0: {
         PostingChannelsHolder holder = (PostingChannelsHolder) this.subject;
         Modifier modifier = (Modifier) this.argument;
         Composer composer = (Composer) arg1;
         int changed = ComposeUtils.changedBits(1);
         VideoPickerFunctions.ToggleRow(holder, this.firstFlag, this.secondFlag, modifier, composer, changed);
         return Unit.INSTANCE;
      }
      case 1: {
         String text = (String) this.subject;
         String detail = (String) this.argument;
         Composer composer = (Composer) arg1;
         int changed = ComposeUtils.changedBits(1);
         ChatMessageUtils.ReplyQuote(text, detail, this.firstFlag, this.secondFlag, composer, changed);
         return Unit.INSTANCE;
      }
      case 2: {
         Modifier modifier = (Modifier) this.argument;
         ComposableLambda content = (ComposableLambda) this.subject;
         Composer composer = (Composer) arg1;
         // Instead of using the caller's arg2, each branch passes a fixed value through
         // ComposeUtils.changedBits: 1 here for most branches, 3457 for ListHeader and 3073 for
         // ItemCard.
         int changed = ComposeUtils.changedBits(3457);
         ListDefaults.ListHeader(this.firstFlag, modifier, this.secondFlag, content, composer, changed);
         return Unit.INSTANCE;
      }
      case 3: {
         ChatMessage message = (ChatMessage) this.subject;
         Function0 onClick = (Function0) this.argument;
         Composer composer = (Composer) arg1;
         int changed = ComposeUtils.changedBits(1);
         ListDefaults.ListItem(message, this.firstFlag, this.secondFlag, onClick, composer, changed);
         return Unit.INSTANCE;
      }
      case 4: {
         Function0 onClick = (Function0) this.subject;
         String label = (String) this.argument;
         Composer composer = (Composer) arg1;
         int changed = (Integer) arg2;
         // shouldExecute receives bit 0 and whether the low two bits differ from 2. For example,
         // changed = 2 gives (0, false), and changed = 3 gives (1, true).
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            FillModifier fill = SizeModifiers.fillMaxSize;
            // The icon content receives secondFlag and label. firstFlag goes to IconButton itself,
            // next to the fillMaxSize modifier.
            ComposableLambda content = ComposableLambdas.composableLambda(158486382, new ThemedSectionContent(this.secondFlag, label, 2), composer);
            ButtonComposables.IconButton(onClick, fill, this.firstFlag, null, null, content, composer, 196656, 24);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      default: {
         String title = (String) this.subject;
         ComposableLambda content = (ComposableLambda) this.argument;
         Composer composer = (Composer) arg1;
         int changed = ComposeUtils.changedBits(3073);
         AnimatedMessageKt.ItemCard(title, this.firstFlag, this.secondFlag, content, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }

   /**
    * Variant 4: subject is the click handler and argument is the button label.
    */
   public ComposableAction(Function0 subject, boolean firstFlag, boolean secondFlag, String argument) {
      this.variant = 4;
      this.subject = subject;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.argument = argument;
   }

   /**
    * General constructor for any variant, including 0, 3 and the default, which no typed
    * constructor sets. flags is accepted but not stored.
    */
   public ComposableAction(Object subject, boolean firstFlag, boolean secondFlag, Object argument, int flags, int variant) {
      this.variant = variant;
      this.subject = subject;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.argument = argument;
   }

   /**
    * Variant 1: subject and argument are the two strings passed to ReplyQuote.
    */
   public ComposableAction(String subject, String argument, boolean firstFlag, boolean secondFlag, int flags) {
      this.variant = 1;
      this.subject = subject;
      this.argument = argument;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }
}
