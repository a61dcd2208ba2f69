/*
 * Renders one of two things, depending on which constructor built it. The first constructor stores
 * a launcher and state holders in the untyped fields, and invoke then emits a column. The column
 * holds a row with a circular clickable avatar, a conditional overlay and an input from
 * textValueState. Below that come a clickable photo row with label and optional percentage, an
 * optional error line, a spacing call and an input from nameValueState. The second constructor
 * stores strings and functions in the same fields, and invoke forwards everything to
 * AppActions.e2. Because each constructor fixes switchIndex, the casts in invoke match the types
 * that constructor stored.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public final class ProfilePhotoScreen implements Function2 {
   // 0: profile photo and name editor, 1: recomposes AppActions.e2
   public final int switchIndex;
   /**
    * tintColor feeds both cursor brushes, the icon and the button label. It is also the base of
    * the s3.w_2.c(0.72F, …) color passed to u2.c5_2.f.
    */
   public final long tintColor;
   /**
    * In mode 0, spacerHeight is only used as the third argument to u2.c5_2.f before the name
    * input. In mode 1 it is forwarded to AppActions.e2.
    */
   public final long spacerHeight;
   /**
    * In mode 0 this value serves as the text color of both input styles.
    */
   public final long backgroundColor;
   /**
    * In mode 0, labelColor colors the percentage text and is given to PlaceholderContent for the
    * name input.
    */
   public final long labelColor;
   public final String caption;
   /**
    * Holds a LauncherBridge in mode 0 and a String in mode 1. The other Object fields likewise
    * hold state holders in mode 0, and strings or functions in mode 1.
    */
   public final Object owner;
   public final Object nameState;
   public final Object textState;
   /**
    * In mode 0 the avatar click, the photo row click and both inputs receive !enabled, so true
    * here passes false to each.
    */
   public final boolean enabled;
   public final Object photoState;
   public final Object onAction;
   public final Object content;

   /**
    * Although declared x2.c1_2 here, photoState, onAction and content are cast to x2.d3_2 in
    * invoke. They are read as a Boolean upload flag, a nullable Float and a nullable error String.
    */
   public ProfilePhotoScreen(long tintColor, boolean enabled, app.prefs.LauncherBridge owner, long spacerHeight, long backgroundColor, x2.c1_2 nameState, x2.c1_2 textState, String caption, x2.c1_2 photoState, x2.c1_2 onAction, long labelColor, x2.c1_2 content) {
      this.switchIndex = 0;
      this.tintColor = tintColor;
      this.enabled = enabled;
      this.owner = owner;
      this.spacerHeight = spacerHeight;
      this.backgroundColor = backgroundColor;
      this.nameState = nameState;
      this.textState = textState;
      this.caption = caption;
      this.photoState = photoState;
      this.onAction = onAction;
      this.labelColor = labelColor;
      this.content = content;
   }

   /**
    * Fields are assigned in the same order AppActions.e2 takes them in the default branch of
    * invoke.
    */
   public ProfilePhotoScreen(long tintColor, long spacerHeight, long backgroundColor, long labelColor, String caption, String owner, String nameState, String textState, boolean enabled, String photoState, Function0 onAction, Function3 content, int changedFlags) {
      this.switchIndex = 1;
      this.tintColor = tintColor;
      this.spacerHeight = spacerHeight;
      this.backgroundColor = backgroundColor;
      this.labelColor = labelColor;
      this.caption = caption;
      this.owner = owner;
      this.nameState = nameState;
      this.textState = textState;
      this.enabled = enabled;
      this.photoState = photoState;
      this.onAction = onAction;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      int switchIndex = this.switchIndex;
      Object content = this.content;
      Object onAction = this.onAction;
      Object photoState = this.photoState;
      Object textState = this.textState;
      Object nameState = this.nameState;
      Object owner = this.owner;
      switch (switchIndex) {
         case 0: {
            app.prefs.LauncherBridge launcher = (app.prefs.LauncherBridge)owner;
            x2.c1_2 nameValueState = (x2.c1_2)nameState;
            x2.c1_2 textValueState = (x2.c1_2)textState;
            x2.d3_2 uploadingState = (x2.d3_2)photoState;
            x2.d3_2 progressState = (x2.d3_2)onAction;
            x2.d3_2 errorState = (x2.d3_2)content;
            x2.s_2 composer = (x2.s_2)composerObject;
            int changed = (Integer)changedObject;
            // The body runs only when composer.T(changed & 1, (changed & 3) != 2) returns true;
            // otherwise composer.W() is called. The second argument is false exactly when the low
            // two bits equal 2, as for changed 2 or 6.
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               float horizontalPadding = 16;
               l3.o_2 modifierBase = l3.o_2.a;
               l3.r_2 columnModifier = t1.d_2.B(modifierBase, horizontalPadding, 11, horizontalPadding, 0.0F, 8);
               t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
               int columnHash = Long.hashCode(composer.T);
               x2.s1_2 columnLocals = composer.m();
               l3.r_2 columnMaterialized = l3.a_2.c(columnModifier, composer);
               l4.j_2.V.getClass();
               l4.h_2 nodeFactory = l4.i_2.b;
               // Each layout node in this body follows the same sequence. It calls composer.g0,
               // then composer.l(nodeFactory) when composer.S is true or composer.q0 otherwise.
               // Then the measure policy, the locals from composer.m, the hash of composer.T, the
               // nodeCheck step and the materialized modifier are applied. Each node is paired
               // with a later composer.q(true).
               composer.g0();
               if (composer.S) {
                  composer.l(nodeFactory);
               } else {
                  composer.q0();
               }

               l4.g_2 setMeasurePolicy = l4.i_2.f;
               x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
               l4.g_2 setLocals = l4.i_2.e;
               x2.j_2.B(columnLocals, setLocals, composer);
               Integer columnHashKey = columnHash;
               l4.g_2 setHash = l4.i_2.g;
               x2.j_2.m(composer, columnHashKey, setHash);
               l4.d_2 nodeCheck = l4.i_2.h;
               x2.j_2.x(nodeCheck, composer);
               l4.g_2 setModifier = l4.i_2.d;
               x2.j_2.B(columnMaterialized, setModifier, composer);
               l3.r_2 rowModifier = t1.d2_2.d(modifierBase, 1.0F);
               t1.c_2 rowArrangement = t1.j_2.a;
               l3.i_2 rowAlignment = l3.c_2.k;
               t1.z1_2 rowPolicy = t1.y1_2.a(rowArrangement, rowAlignment, composer, 48);
               int rowHash = Long.hashCode(composer.T);
               x2.s1_2 rowLocals = composer.m();
               l3.r_2 rowMaterialized = l3.a_2.c(rowModifier, composer);
               composer.g0();
               if (composer.S) {
                  composer.l(nodeFactory);
               } else {
                  composer.q0();
               }

               x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
               x2.j_2.B(rowLocals, setLocals, composer);
               // The kotlin.collections.c_2.v call receives the hash, setHash and nodeCheck that
               // the column applies in two separate steps.
               kotlin.collections.c_2.v(rowHash, composer, setHash, composer, nodeCheck);
               x2.j_2.B(rowMaterialized, setModifier, composer);
               l3.r_2 avatarModifier = t1.d2_2.m(modifierBase, 54);
               androidx.compose.ui.layout.MeasurePolicy avatarPolicy = t1.p_2.d(l3.c_2.a, false);
               int avatarHash = Long.hashCode(composer.T);
               x2.s1_2 avatarLocals = composer.m();
               l3.r_2 avatarMaterialized = l3.a_2.c(avatarModifier, composer);
               composer.g0();
               if (composer.S) {
                  composer.l(nodeFactory);
               } else {
                  composer.q0();
               }

               x2.j_2.B(avatarPolicy, setMeasurePolicy, composer);
               x2.j_2.B(avatarLocals, setLocals, composer);
               kotlin.collections.c_2.v(avatarHash, composer, setHash, composer, nodeCheck);
               x2.j_2.B(avatarMaterialized, setModifier, composer);
               t1.g0 fillMaxSize = t1.d2_2.c;
               c2.f_2 circleShape = c2.g_2.a;
               l3.r_2 clippedModifier = p3.g_2.c(fillMaxSize, circleShape);
               // Despite its name, interactive holds !enabled. With enabled false, the avatar
               // click and both inputs receive true.
               boolean interactive = !this.enabled;
               boolean launcherChanged = composer.i(launcher);
               Object pickPhoto = composer.Q();
               x2.f_2 emptySlot = x2.o_2.a;
               // A new MediaPickerRequest is built and given to composer.n0 only when
               // composer.i(launcher) is true or composer.Q returned the x2.o_2.a value. Otherwise
               // the object from composer.Q is used again. The two change callbacks and the photo
               // row request below follow the same pattern, the callbacks keyed by composer.g on
               // their holder.
               if (launcherChanged || pickPhoto == emptySlot) {
                  // The avatar passes 5 here, while the photo row below passes 6 with the same
                  // launcher.
                  pickPhoto = new app.story.MediaPickerRequest(launcher, 5);
                  composer.n0(pickPhoto);
               }

               l3.r_2 avatarClickable = n1.w_2.b(clippedModifier, interactive, null, null, (Function0)pickPhoto, 14);
               long avatarColor = s3.d0_2.d(4280890173L);
               String caption = this.caption;
               // The avatar color is derived from the fixed value 4280890173L through s3.d0_2.d.
               // The caption reaches the avatar through ContentSwitchLambda with 2, wrapped by
               // f3.t_2.d under its own key.
               u2.r7_2.a(avatarClickable, circleShape, avatarColor, 0L, 0.0F, 0.0F, null, f3.t_2.d(1543664786, new ContentSwitchLambda(caption, 2), composer), composer, 12583296, 120);
               // While uploadingState is true, a second circle-shaped call with a 0.58 alpha color
               // and ChatComposables.uploadingOverlay is emitted in the same 54-size box. Each
               // branch passes its own key to composer.c0, and both reach composer.q(false) next.
               if ((Boolean)uploadingState.getValue()) {
                  composer.c0(-235404808);
                  u2.r7_2.a(fillMaxSize, circleShape, s3.w_2.c(0.58F, s3.w_2.b), 0L, 0.0F, 0.0F, null, ChatComposables.uploadingOverlay, composer, 12583302, 120);
               } else {
                  composer.c0(-246127925);
               }

               composer.q(false);
               composer.q(true);
               float gap = 12;
               t1.d_2.f(t1.d2_2.q(modifierBase, gap), composer);
               String text = (String)textValueState.getValue();
               // The weight is the constant 1.0, so this check never calls u1.a_2.a and
               // coerceAtMost leaves 1.0.
               if (!(1.0F > 0.0)) {
                  u1.a_2.a("invalid weight; must be greater than zero");
               }

               float weight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
               t1.h1_2 weightModifier = new t1.h1_2(weight, true);
               float verticalPadding = 13;
               l3.r_2 textFieldModifier = t1.d_2.z(weightModifier, 0.0F, verticalPadding, 1);
               long tintColor = this.tintColor;
               androidx.compose.ui.graphics.SolidColor cursorBrush = s3.Brushes.w0_2(tintColor);
               Object defaultTextStyle = w4.p0_2.d;
               long fontSize = a.a_2.A(16);
               a5.l fontWeight = a5.l.e;
               long textColor = this.backgroundColor;
               w4.p0_2 textStyle = new w4.p0_2(textColor, fontSize, fontWeight, null, null, 0L, 0, 0L, null, 0, 16777208);
               boolean textChanged = composer.g(textValueState);
               Object onTextChange = composer.Q();
               if (textChanged || onTextChange == emptySlot) {
                  onTextChange = new app.call.StateUpdater(textValueState, 29);
                  composer.n0(onTextChange);
               }

               d2.o_2.b(text, (Function1)onTextChange, textFieldModifier, interactive, false, textStyle, null, null, true, 0, 0, null, null, null, cursorBrush, null, composer, 100663296, 24576, 48848);
               composer.q(true);
               u2.c5_2.f(t1.d_2.B(modifierBase, 66, 0.0F, 0.0F, 0.0F, 14), 1, s3.w_2.c(0.72F, tintColor), composer, 438, 0);
               l3.r_2 photoButtonModifier = t1.d2_2.f(t1.d2_2.d(modifierBase, 1.0F), 51);
               boolean buttonLauncherChanged = composer.i(launcher);
               Object pickPhotoFromButton = composer.Q();
               if (buttonLauncherChanged || pickPhotoFromButton == emptySlot) {
                  pickPhotoFromButton = new app.story.MediaPickerRequest(launcher, 6);
                  composer.n0(pickPhotoFromButton);
               }

               l3.r_2 photoButtonClickable = n1.w_2.b(photoButtonModifier, interactive, null, null, (Function0)pickPhotoFromButton, 14);
               t1.z1_2 buttonRowPolicy = t1.y1_2.a(rowArrangement, rowAlignment, composer, 48);
               int buttonRowHash = Long.hashCode(composer.T);
               x2.s1_2 buttonRowLocals = composer.m();
               l3.r_2 buttonRowMaterialized = l3.a_2.c(photoButtonClickable, composer);
               composer.g0();
               if (composer.S) {
                  composer.l(nodeFactory);
               } else {
                  composer.q0();
               }

               x2.j_2.B(buttonRowPolicy, setMeasurePolicy, composer);
               x2.j_2.B(buttonRowLocals, setLocals, composer);
               kotlin.collections.c_2.v(buttonRowHash, composer, setHash, composer, nodeCheck);
               x2.j_2.B(buttonRowMaterialized, setModifier, composer);
               u2.c2_2.b(android.support.v4.media.session.c_2.s(), null, t1.d2_2.m(modifierBase, 20), tintColor, composer, 3504, 0);
               t1.d_2.f(t1.d2_2.q(modifierBase, 10), composer);
               String buttonLabel;
               // The label reads uploadingState in the same invocation as the avatar overlay, so
               // both follow one value.
               if ((Boolean)uploadingState.getValue()) {
                  buttonLabel = "Uploading photo…";
               } else {
                  buttonLabel = "Set New Photo";
               }

               long buttonFontSize = a.a_2.A(15);
               if (!(1.0F > 0.0)) {
                  u1.a_2.a("invalid weight; must be greater than zero");
               }

               float buttonWeight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
               u2.z7_2.b(buttonLabel, new t1.h1_2(buttonWeight, true), tintColor, buttonFontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131056);
               // A null progress shows no percentage. Otherwise the value is multiplied by 100,
               // truncated to int, clamped to 0..100 and passed with "%" to a_2.i. So 0.426 gives
               // 42, 1.3 gives 130 then 100, and -0.2 gives 0.
               Number progress = (Float)progressState.getValue();
               long labelColor = this.labelColor;
               if (progress == null) {
                  composer.c0(1168695405);
               } else {
                  composer.c0(1168695406);
                  u2.z7_2.b(android.support.v4.media.session.a_2.i(RangesKt.coerceIn((int)(progress.floatValue() * 100.0F), 0, 100), "%"), null, labelColor, a.a_2.A(13), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
                  Unit unit = Unit.INSTANCE;
               }

               composer.q(false);
               composer.q(true);
               // The error line appears only for a non-null errorState value, colored from field w
               // of composer.k(u2.z0_2.a) at size 12. Unlike the groups above, each branch here
               // calls composer.q(false) itself.
               String error = (String)errorState.getValue();
               if (error == null) {
                  composer.c0(825991045);
                  composer.q(false);
               } else {
                  composer.c0(825991046);
                  long errorColor = ((u2.x0_2)composer.k(u2.z0_2.a)).w;
                  long errorFontSize = a.a_2.A(12);
                  u2.z7_2.b(error, t1.d_2.B(modifierBase, 30, 0.0F, 0.0F, 8, 6), errorColor, errorFontSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056);
                  Unit unit = Unit.INSTANCE;
                  composer.q(false);
               }

               u2.c5_2.f(null, 0.0F, this.spacerHeight, composer, 0, 3);
               String name = (String)nameValueState.getValue();
               l3.r_2 nameFieldModifier = t1.d_2.B(t1.d2_2.f(t1.d2_2.d(modifierBase, 1.0F), 144), 0.0F, verticalPadding, 0.0F, gap, 5);
               androidx.compose.ui.graphics.SolidColor nameCursorBrush = s3.Brushes.w0_2(tintColor);
               long nameFontSize = a.a_2.A(15);
               long nameLineHeight = a.a_2.A(19);
               w4.p0_2 nameTextStyle = new w4.p0_2(textColor, nameFontSize, null, null, null, 0L, 0, nameLineHeight, null, 0, 16646140);
               boolean nameChanged = composer.g(nameValueState);
               Object onNameChange = composer.Q();
               if (nameChanged || onNameChange == emptySlot) {
                  // Name edits go through StateSetter with 0. PlaceholderContent below receives 0,
                  // labelColor and the same nameValueState.
                  onNameChange = new StateSetter(nameValueState, 0);
                  composer.n0(onNameChange);
               }

               // Compared with the first input, this call passes false instead of true as its
               // ninth argument and uses a 15-size style with line height 19. It also supplies a
               // PlaceholderContent lambda wrapped by f3.t_2.d as its last content argument.
               d2.o_2.b(name, (Function1)onNameChange, nameFieldModifier, interactive, false, nameTextStyle, null, null, false, 0, 0, null, null, null, nameCursorBrush, f3.t_2.d(-1776594806, new PlaceholderContent(0, labelColor, nameValueState), composer), composer, 384, 221184, 16336);
               composer.q(true);
            } else {
               // When composer.T returned false, only composer.W() is called and no layout calls
               // are made.
               composer.W();
            }

            return Unit.INSTANCE;
         }
         default: {
            String ownerText = (String)owner;
            String nameText = (String)nameState;
            String text = (String)textState;
            String photoText = (String)photoState;
            Function0 action = (Function0)onAction;
            Function3 contentFunction = (Function3)content;
            x2.s_2 composer = (x2.s_2)composerObject;
            ((Number)changedObject).intValue();
            // Mode 1 sends x2.j_2.G(1) rather than a value from the incoming int. It passes the
            // Object fields cast back to the String, Function0 and Function3 types its constructor
            // stored.
            int changed = x2.j_2.G(1);
            AppActions.e2(this.tintColor, this.spacerHeight, this.backgroundColor, this.labelColor, this.caption, ownerText, nameText, text, this.enabled, photoText, action, contentFunction, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
