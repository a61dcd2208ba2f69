/*
 * Draws a wallpaper preview page: a full-size box holding a pager of pages, a gradient layer over
 * it, two preview messages and three animated overlays. The shared fullscreen state drives the
 * overlays. The top controls and the bottom panel show while it is false, and the hint shows while
 * it is true. The constructor only stores states, callbacks and colours. invoke hands the same
 * state objects, such as scrollLocked, fullscreen, optionsState, selectionState and applyState, to
 * several nested content lambdas, so a change made through one of them is seen by the others.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WallpaperPageContent implements Function2 {
  public final z1.b_2 pagerState;
  public final List pages;
  public final boolean darkMode;
  /**
   * While true, user scrolling of the pager is switched off.
   */
  public final x2.c1_2 scrollLocked;
  public final boolean readOnly;
  public final x2.d3_2 pageState;
  public final x2.c1_2 fullscreen;
  public final ChatBackgroundOption contactInfo;
  public final a4.a_2 haptics;
  public final x2.c1_2 optionsState;
  public final CoroutineScope scope;
  public final x2.c1_2 selectionState;
  public final x2.c1_2 applyState;
  public final long accentColor;
  public final long surfaceColor;
  public final float cornerRadius;
  public final Function1 onApply;
  public final long contentColor;
  public final long outlineColor;
  public final x2.c1_2 progressState;

  public WallpaperPageContent(z1.b_2 pagerState, List pages, boolean darkMode, x2.c1_2 scrollLocked, boolean readOnly, x2.d3_2 pageState,
      x2.c1_2 fullscreen, ChatBackgroundOption contactInfo, a4.a_2 haptics, x2.c1_2 optionsState, CoroutineScope scope,
      x2.c1_2 selectionState, x2.c1_2 applyState, long accentColor, long surfaceColor, float cornerRadius, Function1 onApply,
      long contentColor, long outlineColor, x2.c1_2 progressState) {
    this.pagerState = pagerState;
    this.pages = pages;
    this.darkMode = darkMode;
    this.scrollLocked = scrollLocked;
    this.readOnly = readOnly;
    this.pageState = pageState;
    this.fullscreen = fullscreen;
    this.contactInfo = contactInfo;
    this.haptics = haptics;
    this.optionsState = optionsState;
    this.scope = scope;
    this.selectionState = selectionState;
    this.applyState = applyState;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.cornerRadius = cornerRadius;
    this.onApply = onApply;
    this.contentColor = contentColor;
    this.outlineColor = outlineColor;
    this.progressState = progressState;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    x2.s_2 composer = (x2.s_2) obj;
    int intValue = (Integer) obj2;
    // When composer.T returns false, for instance when the low two bits of obj2 equal 2, nothing
    // is emitted and only composer.W() runs.
    if (composer.T(intValue & 1, (intValue & 3) != 2)) {
      t1.g0 fillMaxSize = t1.d2_2.c;
      androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(l3.c_2.a, false);
      int hashCode = Long.hashCode(composer.T);
      x2.s1_2 locals = composer.m();
      l3.r_2 boxModifier = l3.a_2.c(fillMaxSize, composer);
      l4.j_2.V.getClass();
      l4.h_2 constructor = l4.i_2.b;
      composer.g0();
      // composer.S decides whether the box node is created through l(constructor) or reused
      // through q0(). The node is then given the measure policy, locals, hash, init node and
      // modifier in that order.
      if (composer.S) {
        composer.l(constructor);
      } else {
        composer.q0();
      }
      l4.g_2 setMeasurePolicy = l4.i_2.f;
      x2.j_2.B(boxPolicy, setMeasurePolicy, composer);
      l4.g_2 setLocals = l4.i_2.e;
      x2.j_2.B(locals, setLocals, composer);
      Integer hash = hashCode;
      l4.g_2 setHash = l4.i_2.g;
      x2.j_2.m(composer, hash, setHash);
      l4.d_2 initNode = l4.i_2.h;
      x2.j_2.x(initNode, composer);
      l4.g_2 setModifier = l4.i_2.d;
      x2.j_2.B(boxModifier, setModifier, composer);
      x2.c1_2 scrollLocked = this.scrollLocked;
      // Negated: a locked state of true yields userScrollEnabled false.
      boolean userScrollEnabled = !(Boolean) scrollLocked.getValue();
      List pages = this.pages;
      boolean pagesChanged = composer.i(pages);
      Object pageKey = composer.Q();
      x2.f_2 empty = x2.o_2.a;
      // The key function captures pages, so it is rebuilt when composer.i reports a new list and
      // is otherwise reused from the stored slot.
      if (pagesChanged || pageKey == empty) {
        pageKey = new app.expr.functions.ExprLambda(22, pages);
        composer.n0(pageKey);
      }
      Function1 keyFunction = (Function1) pageKey;
      boolean darkMode = this.darkMode;
      boolean readOnly = this.readOnly;
      // PagerItemContent receives the page list, darkMode, readOnly and the pageState field.
      // pagerState and userScrollEnabled are passed alongside keyFunction.
      r2.i_2.a(0.0F, 1, 24624, 15084, null, f3.t_2.d(1230210793, new PagerItemContent(pages, darkMode, readOnly, pageState), composer),
          keyFunction, null, fillMaxSize, null, null, null, null, composer, pagerState, null, userScrollEnabled);
      long baseColor = s3.w_2.b;
      // A three-stop gradient covers the whole box. The first stop is baseColor at 0.22 alpha in
      // dark mode or 0.08 in light mode, the second is s3.w_2.k, and the third is baseColor at 0.3
      // in either mode.
      float topAlpha = darkMode ? 0.22F : 0.08F;
      s3.w_2[] gradientColors = new s3.w_2[3];
      gradientColors[0] = new s3.w_2(s3.w_2.c(topAlpha, baseColor));
      gradientColors[1] = new s3.w_2(s3.w_2.k);
      gradientColors[2] = new s3.w_2(s3.w_2.c(0.3F, baseColor));
      t1.p_2.a(n1.m_2.f(fillMaxSize, ud.e_2.G(CollectionsKt.listOf(gradientColors), 0.0F, 0.0F, 14), null, 6), composer, 0);
      x2.d3_2 fullscreen = this.fullscreen;
      // The inverse of fullscreen: false shows the top controls and true hides them.
      boolean controlsVisible = !(Boolean) fullscreen.getValue();
      l3.j_2 topCenter = l3.c_2.b;
      t1.u_2 boxScope = t1.u_2.a;
      l3.o_2 modifierCompanion = l3.o_2.a;
      l3.r_2 topModifier = t1.d2_2.d(boxScope.a(modifierCompanion, topCenter), 1.0F);
      // The top controls enter with the values 180 and 210 and leave with 140 and 180. The hint
      // repeats these values, and the bottom panel uses 220 and 190 for its slide steps.
      k1.q0_2 fadeIn = k1.l0_2.c(l1.d_2.l(180, 0, null, 6), 2);
      l1.s_2 easing = l1.x_2.a;
      l1.r1_2 slideInSpec = l1.d_2.l(210, 0, easing, 2);
      Object slideInOffset = composer.Q();
      // No input is checked, so each MappingFunction offset is created once and then reused. The
      // other offset lambdas below follow the same rule.
      if (slideInOffset == empty) {
        slideInOffset = new MappingFunction(22);
        composer.n0(slideInOffset);
      }
      k1.q0_2 enter = fadeIn.a(k1.l0_2.m((Function1) slideInOffset, slideInSpec));
      k1.r0_2 fadeOut = k1.l0_2.d(l1.d_2.l(140, 0, null, 6), 2);
      l1.r1_2 slideOutSpec = l1.d_2.l(180, 0, easing, 2);
      Object slideOutOffset = composer.Q();
      if (slideOutOffset == empty) {
        slideOutOffset = new MappingFunction(23);
        composer.n0(slideOutOffset);
      }
      ChatBackgroundOption contactInfo = this.contactInfo;
      a4.a_2 haptics = this.haptics;
      x2.c1_2 optionsState = this.optionsState;
      CoroutineScope scope = this.scope;
      x2.c1_2 selectionState = this.selectionState;
      x2.c1_2 applyState = this.applyState;
      // PreviewContentRenderer gets the same fullscreen, scrollLocked, optionsState,
      // selectionState and applyState objects held here, plus contactInfo, haptics and scope.
      k1.x_2.c(controlsVisible, topModifier, enter, fadeOut.a(k1.l0_2.o(slideOutSpec, (Function1) slideOutOffset)), null,
          f3.t_2.d(1731449600,
              new PreviewContentRenderer(contactInfo, darkMode, haptics, fullscreen, optionsState, scope, selectionState, scrollLocked,
                  applyState, 1), composer), composer, 196608, 16);
      // Uses fullscreen directly, so the hint is visible exactly when the top controls and the
      // bottom panel are hidden.
      boolean hintVisible = (Boolean) fullscreen.getValue();
      l3.r_2 hintAlignment = t1.d_2.C(boxScope.a(modifierCompanion, l3.c_2.c));
      // spacing 10 is shared by the hint's modifier and the column arrangement below.
      float spacing = 10;
      l3.r_2 hintModifier = t1.d_2.y(hintAlignment, 14, spacing);
      k1.q0_2 hintFadeIn = k1.l0_2.c(l1.d_2.l(180, 0, null, 6), 2);
      l1.r1_2 hintSlideInSpec = l1.d_2.l(210, 0, easing, 2);
      Object hintSlideIn = composer.Q();
      if (hintSlideIn == empty) {
        hintSlideIn = new MappingFunction(24);
        composer.n0(hintSlideIn);
      }
      k1.q0_2 hintEnter = hintFadeIn.a(k1.l0_2.m((Function1) hintSlideIn, hintSlideInSpec));
      k1.r0_2 hintFadeOut = k1.l0_2.d(l1.d_2.l(140, 0, null, 6), 2);
      l1.r1_2 hintSlideOutSpec = l1.d_2.l(180, 0, easing, 2);
      Object hintSlideOut = composer.Q();
      if (hintSlideOut == empty) {
        hintSlideOut = new MappingFunction(25);
        composer.n0(hintSlideOut);
      }
      k1.x_2.c(hintVisible, hintModifier, hintEnter, hintFadeOut.a(k1.l0_2.o(hintSlideOutSpec, (Function1) hintSlideOut)), null,
          f3.t_2.d(570748791, new app.ui2.HintContentLambda(17, haptics, fullscreen), composer), composer, 196608, 16);
      // The message column's modifier chains an l3.c_2.e alignment, 1.0, 18 and a -84 argument. It
      // is not wrapped in an animated visibility, so it stays shown in fullscreen too.
      l3.r_2 bubbleModifier = t1.d_2.u(t1.d_2.z(t1.d2_2.d(boxScope.a(modifierCompanion, l3.c_2.e), 1.0F), 18, 0.0F, 2), 0.0F, -84, 1);
      t1.y_2 column = t1.x_2.a(t1.j_2.g(spacing), l3.c_2.m, composer, 6);
      int columnHash = Long.hashCode(composer.T);
      x2.s1_2 columnLocals = composer.m();
      l3.r_2 columnModifier = l3.a_2.c(bubbleModifier, composer);
      composer.g0();
      if (composer.S) {
        composer.l(constructor);
      } else {
        composer.q0();
      }
      x2.j_2.B(column, setMeasurePolicy, composer);
      x2.j_2.B(columnLocals, setLocals, composer);
      kotlin.collections.c_2.v(columnHash, composer, setHash, composer, initNode);
      x2.j_2.B(columnModifier, setModifier, composer);
      // The first item in the column uses a fixed colour at 0.9 alpha in dark mode and s3.w_2.d at
      // 0.9 alpha otherwise. ComposeLambda3 receives darkMode for its content.
      u2.r7_2.a(new t1.t0_2(l3.c_2.n), c2.g_2.a(999),
          darkMode ? s3.w_2.c(0.9F, s3.d0_2.d(4279970360L)) : s3.w_2.c(0.9F, s3.w_2.d), 0L, 0.0F, 0.0F, null,
          f3.t_2.d(1853463417, new app.story.ComposeLambda3(17, darkMode), composer), composer, 12582912, 120);
      // The second argument differs between the two messages, false then true, while both follow
      // darkMode.
      PaymentUtils.previewMessage("The wallpaper stays expressive.", false, darkMode, composer, 54);
      PaymentUtils.previewMessage("And every message remains easy to read.", true, darkMode, composer, 54);
      // Closes the message column, so the bottom panel that follows is placed in the outer box
      // with its own alignment.
      composer.q(true);
      boolean panelVisible = !(Boolean) fullscreen.getValue();
      l3.r_2 panelModifier = t1.d2_2.d(boxScope.a(modifierCompanion, l3.c_2.h), 1.0F);
      k1.q0_2 panelFadeIn = k1.l0_2.c(l1.d_2.l(180, 0, null, 6), 2);
      l1.r1_2 panelSlideInSpec = l1.d_2.l(220, 0, easing, 2);
      Object panelSlideIn = composer.Q();
      if (panelSlideIn == empty) {
        panelSlideIn = new MappingFunction(26);
        composer.n0(panelSlideIn);
      }
      k1.q0_2 panelEnter = panelFadeIn.a(k1.l0_2.m((Function1) panelSlideIn, panelSlideInSpec));
      k1.r0_2 panelFadeOut = k1.l0_2.d(l1.d_2.l(140, 0, null, 6), 2);
      l1.r1_2 panelSlideOutSpec = l1.d_2.l(190, 0, easing, 2);
      Object panelSlideOut = composer.Q();
      if (panelSlideOut == empty) {
        panelSlideOut = new MappingFunction(21);
        composer.n0(panelSlideOut);
      }
      // AnimatedVisibilityContent6 receives the colours, corner radius, onApply, readOnly and the
      // shared states, including progressState, which no other child here is given.
      k1.x_2.c(panelVisible, panelModifier, panelEnter, panelFadeOut.a(k1.l0_2.o(panelSlideOutSpec, (Function1) panelSlideOut)), null,
          f3.t_2.d(-253062024, new AnimatedVisibilityContent6(accentColor, surfaceColor, cornerRadius, darkMode, haptics, optionsState, readOnly,
              onApply, contentColor, outlineColor, scope, selectionState, progressState, contactInfo, scrollLocked, applyState), composer),
          composer, 196608, 16);
      // Pairs with the box's g0 opened at the start of the body.
      composer.q(true);
    } else {
      composer.W();
    }
    return Unit.INSTANCE;
  }
}
