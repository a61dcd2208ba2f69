/*
 * Packs three composable bodies into one Function2. Each constructor fixes variant and fills the
 * shared fields, and invoke branches on variant to cast them back and render. Variant 0 builds a
 * padded column with a row of two slider fields, lot size and pips or points, followed by a
 * caption chosen from loading, error and query. Variant 1 hands the same values to
 * PaymentUtils.instrumentForm instead of laying them out here. Variant 2 builds a birthday sheet:
 * a handle, a title, three select fields for day, month and year backed by index states, a note
 * and a save button.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class FormContentLambda implements Function2 {
  // Selects which of the merged composable bodies invoke runs. The fields are shared by all
  // variants; their names follow the trading form (variants 0 and 1), the birthday picker
  // (variant 2) reuses them for its states and option lists.
  public final int variant;
  public final Object label;
  public final boolean loading;
  public final Object error;
  public final Object query;
  public final Object lotSize;
  /**
   * Typed as Function1 because every variant calls it back: it is the lot size handler in variants
   * 0 and 1 and the save handler in variant 2.
   */
  public final Function1 onLotSizeChange;
  public final Object pips;
  /**
   * Declared as Object because variant 2 stores its months list here, while variants 0 and 1 cast
   * it to Function1.
   */
  public final Object onPipsChange;
  public final Object asset;

  /**
   * Variant 0 constructor. asset must be non-null, because the variant 0 body reads
   * asset.assetClass to label the second slider.
   */
  public FormContentLambda(String label, boolean loading, String error, String query, String lotSize, Function1 onLotSizeChange, String pips, Function1 onPipsChange, PipInstrument asset) {
    this.variant = 0;
    this.label = label;
    this.loading = loading;
    this.error = error;
    this.query = query;
    this.lotSize = lotSize;
    this.onLotSizeChange = onLotSizeChange;
    this.pips = pips;
    this.onPipsChange = onPipsChange;
    this.asset = asset;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Only variants 0 and 1 have their own cases. The default branch is the birthday body, and it
    // casts the fields to the List and x2.c1_2 types that only the third constructor stores.
    switch (this.variant) {
      case 0:
        {
          String label = (String) this.label;
          String error = (String) this.error;
          String query = (String) this.query;
          String lotSize = (String) this.lotSize;
          String pips = (String) this.pips;
          Function1 onPipsChange = (Function1) this.onPipsChange;
          PipInstrument asset = (PipInstrument) this.asset;
          x2.s_2 composer = (x2.s_2) obj;
          int intValue = (Integer) obj2;
          // The second argument is false only when the low two bits of obj2 equal 2, so 6 (binary
          // 110) gives false while 3 or 0 give true. When composer.T returns false, the layout is
          // skipped and only composer.W() runs.
          if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 padding = t1.d_2.x(modifierCompanion, 16);
            t1.y_2 column = t1.x_2.a(t1.j_2.g(12), l3.c_2.m, composer, 6);
            // Long.hashCode folds the 64-bit value into an int as (int)(v ^ (v >>> 32)); for v =
            // 0x100000002 that gives 1 ^ 2 = 3.
            int hashCode = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 columnModifier = l3.a_2.c(padding, composer);
            l4.j_2.V.getClass();
            l4.h_2 constructor = l4.i_2.b;
            composer.g0();
            // composer.S decides whether l(constructor) or q0() runs. Both paths then get the same
            // setter calls, so the node receives this measure policy, locals, hash and modifier
            // either way.
            if (composer.S) {
              composer.l(constructor);
            } else {
              composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(column, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(locals, setLocals, composer);
            Integer hash = hashCode;
            l4.g_2 setHash = l4.i_2.g;
            x2.j_2.m(composer, hash, setHash);
            l4.d_2 initNode = l4.i_2.h;
            x2.j_2.x(initNode, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(columnModifier, setModifier, composer);
            t1.z1_2 row = t1.y1_2.a(t1.j_2.g(10), l3.c_2.j, composer, 6);
            int rowHash = Long.hashCode(composer.T);
            x2.s1_2 rowLocals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
              composer.l(constructor);
            } else {
              composer.q0();
            }
            x2.j_2.B(row, setMeasurePolicy, composer);
            x2.j_2.B(rowLocals, setLocals, composer);
            // The row repeats the column's setter sequence, with the hash and init-node steps done
            // in one kotlin.collections.c_2.v call. It reuses the constructor and the setters
            // fetched for the column.
            kotlin.collections.c_2.v(rowHash, composer, setHash, composer, initNode);
            x2.j_2.B(rowModifier, setModifier, composer);
            if (!(1.0F > 0.0)) {
              u1.a_2.a("invalid weight; must be greater than zero");
            }
            // Both sliders get a t1.h1_2 built from 1.0 and true; coerceAtMost against
            // Float.MAX_VALUE leaves 1.0 unchanged. The lot size slider uses this.onLotSizeChange
            // directly, and the pips slider uses the callback cast from onPipsChange.
            PaymentUtils.sliderField(new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), lotSize, this.onLotSizeChange, "Lot size",
                "Broker: Exness Technologies LTD", composer, 27648, 32);
            if (!(1.0F > 0.0)) {
              u1.a_2.a("invalid weight; must be greater than zero");
            }
            t1.h1_2 pipsWeight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            AssetType assetClass = asset.assetClass;
            // The label is "Points" for AssetType.Index or AssetType.Crypto and "Pips" for every
            // other asset class.
            PaymentUtils.sliderField(pipsWeight, pips, onPipsChange, assetClass != AssetType.Index && assetClass != AssetType.Crypto ? "Pips" : "Points", null, composer, 0, 48);
            // This q(true) pairs with the row's g0, and the one after the caption pairs with the
            // column's. The caption is therefore emitted in the column below the row, not beside
            // the sliders.
            composer.q(true);
            l3.r_2 captionModifier = t1.d_2.z(t1.d2_2.d(modifierCompanion, 1.0F), 4, 0.0F, 2);
            // The caption text is chosen in this order. If loading is true, the fetching message
            // is shown. Otherwise a non-null error is shown as is. Otherwise a non-blank query
            // gives null, and a blank query such as "  " gives the search prompt. With loading
            // true and error "timeout", the fetching message still wins.
            PaymentUtils.captionText(6, label,
                loading ? "Fetching live price online..."
                : error == null
                ? !StringsKt.isBlank(query) ? null : "Search and select a symbol to load live data." : error,
                captionModifier, composer);
            composer.q(true);
          } else {
            composer.W();
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          PipInstrument asset = (PipInstrument) this.asset;
          String label = (String) this.label;
          String error = (String) this.error;
          String query = (String) this.query;
          String lotSize = (String) this.lotSize;
          String pips = (String) this.pips;
          Function1 onPipsChange = (Function1) this.onPipsChange;
          x2.s_2 composer = (x2.s_2) obj;
          // obj2 is not read in this branch: the changed value is always x2.j_2.G(1), whatever the
          // caller passed.
          int changed = x2.j_2.G(1);
          PaymentUtils.instrumentForm(asset, label, error, query, this.loading, lotSize, pips, this.onLotSizeChange, onPipsChange, composer, changed);
          return Unit.INSTANCE;
        }
      default:
        {
          // In variant 2, label holds monthNames. error, query and lotSize hold the month, day and
          // year index states. pips, onPipsChange and asset hold the day, month and year option
          // lists.
          List monthNames = (List) this.label;
          x2.c1_2 monthIndex = (x2.c1_2) this.error;
          x2.c1_2 dayIndex = (x2.c1_2) this.query;
          x2.c1_2 yearIndex = (x2.c1_2) this.lotSize;
          List days = (List) this.pips;
          List months = (List) this.onPipsChange;
          List years = (List) this.asset;
          x2.s_2 composer = (x2.s_2) obj;
          int intValue = (Integer) obj2;
          if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            float outerPadding = 22;
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 padding = t1.d_2.A(modifierCompanion, outerPadding, 14, outerPadding, 18);
            t1.y_2 column = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 columnModifier = l3.a_2.c(padding, composer);
            l4.j_2.V.getClass();
            l4.h_2 constructor = l4.i_2.b;
            composer.g0();
            if (composer.S) {
              composer.l(constructor);
            } else {
              composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(column, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(locals, setLocals, composer);
            Integer hash = hashCode;
            l4.g_2 setHash = l4.i_2.g;
            x2.j_2.m(composer, hash, setHash);
            l4.d_2 initNode = l4.i_2.h;
            x2.j_2.x(initNode, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(columnModifier, setModifier, composer);
            l3.r_2 handleModifier = p3.g_2.c(t1.d2_2.f(t1.d2_2.q(new t1.t0_2(l3.c_2.n), 42), 4), c2.g_2.a(999));
            x2.e3_2 localColors = u2.z0_2.a;
            t1.p_2.a(n1.m_2.g(handleModifier, s3.w_2.c(0.26F, ((u2.x0_2) composer.k(localColors)).q), s3.d0_2.b), composer, 0);
            u2.z7_2.b("Birthday", null, 0L, ug.z0_2.a(modifierCompanion, 20, composer, 23), null, a5.l.v, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 199686, 0, 131030);
            l3.r_2 rowPadding = pb.a_2.o(modifierCompanion, 24, composer, modifierCompanion, 1.0F);
            t1.z1_2 row = t1.y1_2.a(t1.j_2.f, l3.c_2.k, composer, 54);
            int rowHash = Long.hashCode(composer.T);
            x2.s1_2 rowLocals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(rowPadding, composer);
            composer.g0();
            if (composer.S) {
              composer.l(constructor);
            } else {
              composer.q0();
            }
            x2.j_2.B(row, setMeasurePolicy, composer);
            x2.j_2.B(rowLocals, setLocals, composer);
            kotlin.collections.c_2.v(rowHash, composer, setHash, composer, initNode);
            x2.j_2.B(rowModifier, setModifier, composer);
            // Each select field receives its option list, the current index read from its state, a
            // label mapper, a weight modifier and a setter. The three calls run in day, month,
            // year order.
            Integer selectedDay = ((Number) dayIndex.getValue()).intValue();
            Object dayLabels = composer.Q();
            x2.f_2 empty = x2.o_2.a;
            if (dayLabels == empty) {
              // No input is checked here, so the first MappingFunction(17) stored is reused on
              // every later pass. The year mapper below follows the same rule.
              dayLabels = new MappingFunction(17);
              composer.n0(dayLabels);
            }
            Function1 dayLabelMapper = (Function1) dayLabels;
            t1.b2_2 rowScope = t1.b2_2.a;
            l3.r_2 dayWeight = rowScope.a(0.82F, modifierCompanion, true);
            boolean dayChanged = composer.g(dayIndex);
            Object onDaySelected = composer.Q();
            // The setter is rebuilt when composer.g reports that dayIndex changed. A new state
            // object therefore gets a StateSetter3 bound to it, not to the old one.
            if (dayChanged || onDaySelected == empty) {
              onDaySelected = new StateSetter3(dayIndex, 24);
              composer.n0(onDaySelected);
            }
            PaymentUtils.selectField(days, selectedDay, dayLabelMapper, dayWeight, (Function1) onDaySelected, composer, 384);
            Integer selectedMonth = ((Number) monthIndex.getValue()).intValue();
            boolean monthNamesChanged = composer.i(monthNames);
            Object monthLabels = composer.Q();
            // Unlike the day and year mappers, the month labels come from monthNames. The
            // ExprLambda is rebuilt whenever composer.i reports that this list changed.
            if (monthNamesChanged || monthLabels == empty) {
              monthLabels = new app.expr.functions.ExprLambda(21, monthNames);
              composer.n0(monthLabels);
            }
            Function1 monthLabelMapper = (Function1) monthLabels;
            // The weights are 0.82 for day, 1.45 for month and 1.0 for year, so the month field
            // gets the largest weight.
            l3.r_2 monthWeight = rowScope.a(1.45F, modifierCompanion, true);
            boolean monthChanged = composer.g(monthIndex);
            Object onMonthSelected = composer.Q();
            if (monthChanged || onMonthSelected == empty) {
              onMonthSelected = new StateSetter3(monthIndex, 25);
              composer.n0(onMonthSelected);
            }
            PaymentUtils.selectField(months, selectedMonth, monthLabelMapper, monthWeight, (Function1) onMonthSelected, composer, 0);
            Integer selectedYear = ((Number) yearIndex.getValue()).intValue();
            Object yearLabels = composer.Q();
            if (yearLabels == empty) {
              yearLabels = new MappingFunction(18);
              composer.n0(yearLabels);
            }
            Function1 yearLabelMapper = (Function1) yearLabels;
            l3.r_2 yearWeight = rowScope.a(1.0F, modifierCompanion, true);
            boolean yearChanged = composer.g(yearIndex);
            Object onYearSelected = composer.Q();
            if (yearChanged || onYearSelected == empty) {
              onYearSelected = new StateSetter3(yearIndex, 26);
              composer.n0(onYearSelected);
            }
            PaymentUtils.selectField(years, selectedYear, yearLabelMapper, yearWeight, (Function1) onYearSelected, composer, 384);
            // Pairs with the row's g0, so the spacer, note and button below are emitted in the
            // column.
            composer.q(true);
            t1.d_2.f(t1.d2_2.f(modifierCompanion, outerPadding), composer);
            u2.z7_2.b("Only your contacts can see your birthday.", null, ((u2.x0_2) composer.k(localColors)).s,
                a.a_2.A(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
            t1.d_2.f(t1.d2_2.f(modifierCompanion, 16), composer);
            boolean saving = this.loading;
            // saving both disables the button and is handed to ActionButtonLambda for the button's
            // content.
            boolean enabled = !saving;
            l3.r_2 buttonModifier = t1.d2_2.f(t1.d2_2.d(modifierCompanion, 1.0F), 54);
            Function1 onSave = this.onLotSizeChange;
            // The bitwise OR evaluates all five checks without short-circuiting. If any captured
            // value changed, ActionLambda7 is rebuilt with the current onSave, monthNames and
            // three index states, so the stored click handler does not keep old ones.
            boolean saveChanged = composer.g(onSave) | composer.i(monthNames) | composer.g(monthIndex) | composer.g(dayIndex) | composer.g(yearIndex);
            Object onClick = composer.Q();
            if (saveChanged || onClick == empty) {
              app.story.ActionLambda7 saveAction = new app.story.ActionLambda7(onSave, monthNames, monthIndex, dayIndex, yearIndex, 11);
              composer.n0(saveAction);
              onClick = saveAction;
            }
            u2.c5_2.b((Function0) onClick, buttonModifier, enabled, null, null, null, null, null, null,
                f3.t_2.d(-1523155252, new app.story.ActionButtonLambda(11, saving), composer), composer, 805306416, 504);
            composer.q(true);
          } else {
            composer.W();
          }
          return Unit.INSTANCE;
        }
    }
  }

  public FormContentLambda(PipInstrument asset, String label, String error, String query, boolean loading, String lotSize, String pips, Function1 onLotSizeChange, Function1 onPipsChange, int changed) {
    this.variant = 1;
    this.asset = asset;
    this.label = label;
    this.error = error;
    this.query = query;
    this.loading = loading;
    this.lotSize = lotSize;
    this.pips = pips;
    this.onLotSizeChange = onLotSizeChange;
    this.onPipsChange = onPipsChange;
  }

  public FormContentLambda(boolean saving, Function1 onSave, List monthNames, x2.c1_2 monthIndex, x2.c1_2 dayIndex, x2.c1_2 yearIndex, List days, List months, List years) {
    this.variant = 2;
    this.loading = saving;
    this.onLotSizeChange = onSave;
    this.label = monthNames;
    this.error = monthIndex;
    this.query = dayIndex;
    this.lotSize = yearIndex;
    this.pips = days;
    this.onPipsChange = months;
    this.asset = years;
  }
}
