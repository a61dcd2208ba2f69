/*
 * Draws a channel header as one row: an avatar surface whose content comes from the
 * ChannelPreview, a gap, a weighted column, another gap, and a button. The column holds the
 * channel name, a public or private label and an optional description. The button is enabled only
 * when loadingState holds false and channelState holds a non-null value. Its click action is an
 * OpenOrJoinAction built from the captured fields; it is stored with composer.n0 and read back
 * with composer.Q on later calls. When composer.T returns false, only composer.W runs and nothing
 * else is emitted.
 */
package app.chat;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import app.story.ComposeLambda2;

/**
 * The fields are fixed at construction, but loadingState and channelState are read again on each
 * invoke, so the enabled flag follows their values at that moment.
 */
public final class ChannelHeaderContent implements Function2 {
   public final ChannelPreview channelInfo;
   public final long textColor;
   public final long subtitleColor;
   public final long containerColor;
   public final x2.c1_2 loadingState;
   public final x2.c1_2 channelState;
   public final FirebaseAuth auth;
   public final Function1 onChannelSelected;
   public final String channelId;
   public final CoroutineScope scope;
   public final Context context;

   public ChannelHeaderContent(long containerColor, x2.c1_2 loadingState, x2.c1_2 channelState, FirebaseAuth auth, Function1 onChannelSelected, String channelId, CoroutineScope scope, ChannelPreview channelInfo, Context context, long textColor, long subtitleColor) {
      this.channelInfo = channelInfo;
      this.textColor = textColor;
      this.subtitleColor = subtitleColor;
      this.containerColor = containerColor;
      this.loadingState = loadingState;
      this.channelState = channelState;
      this.auth = auth;
      this.onChannelSelected = onChannelSelected;
      this.channelId = channelId;
      this.scope = scope;
      this.context = context;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // info and its description are read before the composer check, so channelInfo must be
      // non-null even on a call that draws nothing.
      ChannelPreview info = this.channelInfo;
      String description = info.description;
      x2.s_2 composer = (x2.s_2)composerArg;
      int changed = (Integer)changedArg;
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         // horizontalPadding is both the row's horizontal inset and the width of the gap after the
         // avatar. verticalPadding is also the first and third value of buttonPadding, so changing
         // either one moves more than one spot.
         float horizontalPadding = 9;
         float verticalPadding = 8;
         l3.o_2 modifier = l3.o_2.a;
         l3.r_2 paddedModifier = t1.d_2.y(modifier, horizontalPadding, verticalPadding);
         l3.i_2 verticalAlignment = l3.c_2.k;
         t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, verticalAlignment, composer, 48);
         int rowKeyHash = Long.hashCode(composer.T);
         x2.s1_2 rowLocals = composer.m();
         l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
         l4.j_2.V.getClass();
         l4.h_2 nodeFactory = l4.i_2.b;
         // The row here and the column below each start with g0, then call l with nodeFactory when
         // composer.S is true and q0 otherwise. Each is matched by a later q(true): the column's
         // comes after the description, the row's at the end of this branch.
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         l4.g_2 setMeasurePolicy = l4.i_2.f;
         x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
         l4.g_2 setLocals = l4.i_2.e;
         x2.j_2.B(rowLocals, setLocals, composer);
         Integer boxedRowKeyHash = rowKeyHash;
         l4.g_2 setKeyHash = l4.i_2.g;
         x2.j_2.m(composer, boxedRowKeyHash, setKeyHash);
         l4.d_2 updateKeyHash = l4.i_2.h;
         x2.j_2.x(updateKeyHash, composer);
         l4.g_2 setModifier = l4.i_2.d;
         x2.j_2.B(rowModifier, setModifier, composer);
         l3.r_2 avatarModifier = t1.d2_2.m(modifier, 48);
         c2.f_2 avatarShape = c2.g_2.a;
         float zero = 0;
         // The avatar content is a ComposeLambda2 over the same ChannelPreview, and the avatar
         // surface and the button content share containerColor.
         f3.s_2 avatarContent = f3.t_2.d(-591878897, new ComposeLambda2(info, 20), composer);
         long containerColor = this.containerColor;
         u2.r7_2.a(avatarModifier, avatarShape, containerColor, 0L, zero, 0.0F, null, avatarContent, composer, 12607878, 104);
         t1.d_2.f(t1.d2_2.q(modifier, horizontalPadding), composer);
         if (!(1.0F > 0.0)) {
            u1.a_2.a("invalid weight; must be greater than zero");
         }

         t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
         t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
         int columnKeyHash = Long.hashCode(composer.T);
         x2.s1_2 columnLocals = composer.m();
         l3.r_2 columnModifier = l3.a_2.c(weightModifier, composer);
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
         x2.j_2.B(columnLocals, setLocals, composer);
         kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, updateKeyHash);
         x2.j_2.B(columnModifier, setModifier, composer);
         String name = info.name;
         long nameSize = a.a_2.z(13.5D);
         long nameLineHeight = a.a_2.A(16);
         a5.l nameWeight = a5.l.f;
         u2.z7_2.b(name, null, this.textColor, nameSize, null, nameWeight, null, 0L, null, nameLineHeight, 2, false, 1, 0, null, composer, 199680, 3126, 119762);
         String visibility;
         if (info.isPrivate) {
            visibility = "Private channel";
         } else {
            visibility = "Public channel";
         }

         long visibilitySize = a.a_2.z(11.5D);
         long visibilityLineHeight = a.a_2.A(14);
         long subtitleColor = this.subtitleColor;
         u2.z7_2.b(visibility, null, subtitleColor, visibilitySize, null, null, null, 0L, null, visibilityLineHeight, 0, false, 1, 0, null, composer, 3072, 3078, 121842);
         boolean enabled = false;
         // description goes straight to StringsKt.isBlank, so it must not be null. A
         // whitespace-only value such as "  " counts as blank, and no description text is added.
         if (!StringsKt.isBlank(description)) {
            // Each branch opens a c0 group with its own key, and the single q(false) after the if
            // closes whichever one ran, so each branch must stay a single group.
            composer.c0(1912709699);
            u2.z7_2.b(description, null, subtitleColor, a.a_2.z(10.5D), null, null, null, 0L, null, a.a_2.A(12), 2, false, 1, 0, null, composer, 3072, 3126, 119794);
         } else {
            composer.c0(1394871160);
         }

         composer.q(false);
         // This q(true) closes the column; the gap and the button that follow belong to the row.
         composer.q(true);
         t1.d_2.f(t1.d2_2.q(modifier, 6), composer);
         x2.c1_2 loadingState = this.loadingState;
         // The value is unboxed, so loadingState must hold a non-null Boolean. Example: loading
         // false with any non-null channel value gives enabled true, while loading true gives
         // false whatever channelState holds.
         boolean loading = (Boolean)loadingState.getValue();
         x2.c1_2 channelState = this.channelState;
         if (!loading && channelState.getValue() != null) {
            enabled = true;
         }

         t1.s1_2 buttonPadding = new t1.s1_2(verticalPadding, zero, verticalPadding, zero);
         l3.r_2 buttonModifier = t1.d2_2.f(modifier, 34);
         // inputsChanged ORs one term for each of the eight values OpenOrJoinAction receives. A
         // value added to that constructor needs its own term here; otherwise the stored action is
         // replaced only when Q returns x2.o_2.a.
         boolean inputsChanged = composer.g(loadingState) | composer.g(channelState);
         FirebaseAuth auth = this.auth;
         inputsChanged = composer.i(auth) | inputsChanged;
         Function1 onChannelSelected = this.onChannelSelected;
         inputsChanged = inputsChanged | composer.g(onChannelSelected);
         String channelId = this.channelId;
         inputsChanged = inputsChanged | composer.g(channelId);
         CoroutineScope scope = this.scope;
         inputsChanged = inputsChanged | composer.i(scope) | composer.g(info);
         Context context = this.context;
         inputsChanged = inputsChanged | composer.i(context);
         // Reuse the remembered click action unless one of its inputs changed
         Object action = composer.Q();
         if (inputsChanged || action == x2.o_2.a) {
            action = new OpenOrJoinAction(auth, onChannelSelected, channelId, scope, loadingState, channelState, context, info);
            composer.n0(action);
         }

         // The button content is a ChatActionContent built from the same containerColor and the
         // same two state holders that decide the enabled flag.
         u2.c5_2.k((Function0)(KFunction)action, buttonModifier, enabled, null, null, buttonPadding, f3.t_2.d(-514662223, new ChatActionContent(containerColor, loadingState, channelState), composer), composer, 817889328, 376);
         // Matches the row's g0 at the top of this branch.
         composer.q(true);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
