/*
 * Draws one economic calendar event, or part of one, as a two-argument callback that takes a
 * composer and an Integer. caseId picks the work: 0 forwards to ContinuationRunner.showEventCard,
 * and 1 to 3 forward to ContinuationRunner.showCountdown. Any other value, including the 4 set by
 * the one-argument constructor, lays out the event row inline. That layout nests an outer row, a
 * time column with a colored impact dot, and a details column holding a header row and a values
 * row. Each node starts with g0 and is then filled through the same ordered series of setter
 * calls.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ContentLambda3 implements Function2 {
    /**
     * Fixed at construction: the one-argument constructor stores 4, and the three-argument one
     * stores whatever it is given.
     */
    public final int caseId;
    public final EconomicCalendarEvent model;

    /**
     * Always selects caseId 4, which no case label matches, so invoke draws the inline event row.
     */
    public ContentLambda3(EconomicCalendarEvent model) {
        caseId = 4;
        this.model = model;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (caseId) {
            case 0:
                {
                    // In cases 0 to 3 the Integer is only cast, so a null or non-Integer o2
                    // throws; the flags passed on come from x2.j_2.G(1), not from o2.
                    x2.s_2 composer = (x2.s_2) o1;
                    ((Integer) o2).getClass();
                    int changed = x2.j_2.G(1);
                    ContinuationRunner.showEventCard(this.model, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    x2.s_2 composer = (x2.s_2) o1;
                    ((Integer) o2).getClass();
                    int changed = x2.j_2.G(1);
                    ContinuationRunner.showCountdown(this.model, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    x2.s_2 composer = (x2.s_2) o1;
                    ((Integer) o2).getClass();
                    int changed = x2.j_2.G(1);
                    ContinuationRunner.showCountdown(this.model, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    x2.s_2 composer = (x2.s_2) o1;
                    ((Integer) o2).getClass();
                    int changed = x2.j_2.G(1);
                    ContinuationRunner.showCountdown(this.model, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    x2.s_2 composer = (x2.s_2) o1;
                    int changed = (Integer) o2;
                    // Only the low two bits of changed are tested. For changed = 2, (2 & 3) == 2
                    // gives false; for changed = 3 or 0 the second argument is true. When T
                    // returns false, nothing is laid out and W runs instead.
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        float spacing = 12;
                        l3.o_2 base = l3.o_2.a;
                        l3.r_2 paddedModifier = t1.d_2.y(base, spacing, 11);
                        t1.c_2 startArrangement = t1.j_2.a;
                        l3.i_2 centerAlignment = l3.c_2.j;
                        t1.z1_2 rowPolicy = t1.y1_2.a(startArrangement, centerAlignment, composer, 48);
                        // Long.hashCode folds composer.T into an int as (int)(T ^ (T >>> 32)); the
                        // value is read before g0 and later stored through setKeyHash.
                        int rowKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 rowLocals = composer.m();
                        l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 nodeFactory = l4.i_2.b;
                        // Every nested node below repeats this order: policy, key hash, locals and
                        // modifier are read first, then g0 runs, composer.S selects l(nodeFactory)
                        // or q0(), and the measure policy, locals, key hash, updateNode and
                        // modifier are applied in that order.
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        // The setter objects read here are reused by each nested node below rather
                        // than fetched again.
                        l4.g_2 setMeasurePolicy = l4.i_2.f;
                        x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
                        l4.g_2 setLocals = l4.i_2.e;
                        x2.j_2.B(rowLocals, setLocals, composer);
                        Integer rowKey = rowKeyHash;
                        l4.g_2 setKeyHash = l4.i_2.g;
                        x2.j_2.m(composer, rowKey, setKeyHash);
                        l4.d_2 updateNode = l4.i_2.h;
                        x2.j_2.x(updateNode, composer);
                        l4.g_2 setModifier = l4.i_2.d;
                        x2.j_2.B(rowModifier, setModifier, composer);
                        // Time column with the impact indicator
                        l3.r_2 timeColumnBase = t1.d2_2.q(base, 48);
                        t1.e_2 topArrangement = t1.j_2.c;
                        t1.y_2 timeColumnPolicy = t1.x_2.a(topArrangement, l3.c_2.n, composer, 48);
                        int timeColumnKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 timeColumnLocals = composer.m();
                        l3.r_2 timeColumnModifier = l3.a_2.c(timeColumnBase, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(timeColumnPolicy, setMeasurePolicy, composer);
                        x2.j_2.B(timeColumnLocals, setLocals, composer);
                        // Receives the same key hash, setKeyHash and updateNode that the outer row
                        // passed separately to x2.j_2.m and x2.j_2.x.
                        kotlin.collections.c_2.v(timeColumnKeyHash, composer, setKeyHash, composer, updateNode);
                        x2.j_2.B(timeColumnModifier, setModifier, composer);
                        EconomicCalendarEvent event = this.model;
                        // The time text comes from getTimeLabel() and is drawn at font size 12
                        // with line height 16 and labelWeight, the same size values the currency
                        // label uses.
                        String time = event.getTimeLabel();
                        AlertImpact impact = event.impact;
                        long smallFontSize = a.a_2.A(12);
                        long smallLineHeight = a.a_2.A(16);
                        a5.l labelWeight = a5.l.v;
                        x2.s_2 textComposer = composer;
                        u2.z7_2.b(time, null, 0L, smallFontSize, null, labelWeight, null, 0L, null, smallLineHeight, 0, false, 0, 0, null, textComposer, 199680, 6,
                                130006);
                        t1.d_2.f(t1.d2_2.f(base, 5), composer);
                        float dotSize = 9;
                        // The dot's size comes from dotSize 9, and its color is whatever
                        // AlertImpactColors.packedColor returns for impact, so the dot changes
                        // with the event's impact.
                        t1.p_2.a(n1.m_2.g(p3.g_2.c(t1.d2_2.m(base, dotSize), c2.g_2.a), AlertImpactColors.packedColor(impact), s3.d0_2.b), composer, 0);
                        // Ends the time column, so the spacer and the details column that follow
                        // are placed in the outer row.
                        composer.q(true);
                        t1.d_2.f(t1.d2_2.q(base, dotSize), composer);
                        // Details column: header row, then the values row
                        t1.b2_2 scope = t1.b2_2.a;
                        l3.r_2 detailsBase = scope.a(1.0F, base, true);
                        t1.y_2 detailsPolicy = t1.x_2.a(topArrangement, l3.c_2.m, composer, 0);
                        int detailsKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 detailsLocals = composer.m();
                        l3.r_2 detailsModifier = l3.a_2.c(detailsBase, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(detailsPolicy, setMeasurePolicy, composer);
                        x2.j_2.B(detailsLocals, setLocals, composer);
                        kotlin.collections.c_2.v(detailsKeyHash, composer, setKeyHash, composer, updateNode);
                        x2.j_2.B(detailsModifier, setModifier, composer);
                        t1.z1_2 headerPolicy = t1.y1_2.a(startArrangement, l3.c_2.k, composer, 48);
                        int headerKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 headerLocals = composer.m();
                        l3.r_2 headerModifier = l3.a_2.c(base, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(headerPolicy, setMeasurePolicy, composer);
                        x2.j_2.B(headerLocals, setLocals, composer);
                        kotlin.collections.c_2.v(headerKeyHash, composer, setKeyHash, composer, updateNode);
                        x2.j_2.B(headerModifier, setModifier, composer);
                        String currency = event.currency;
                        // Shows the currency, or the country when the currency is blank.
                        // StringsKt.isBlank is true for "" and for whitespace only, so a currency
                        // of "  " falls back to event.country. The label is colored by impact.
                        u2.z7_2.b(StringsKt.isBlank(currency) ? event.country : currency, null, AlertImpactColors.packedColor(impact), a.a_2.A(12), null, labelWeight, null, 0L, null,
                                a.a_2.A(16), 0, false, 0, 0, null, composer, 199680, 6, 130002);
                        float gap = 8;
                        t1.d_2.f(t1.d2_2.q(base, gap), composer);
                        String title = event.title;
                        long titleFontSize = a.a_2.A(14);
                        long titleLineHeight = a.a_2.A(18);
                        a5.l titleWeight = a5.l.f;
                        // The title uses scope.a(1.0F, base, true), the same modifier form as the
                        // details column and each value cell, at font size 14 and line height 18.
                        u2.z7_2.b(title, scope.a(1.0F, base, true), 0L, titleFontSize, null, titleWeight, null, 0L, null, titleLineHeight, 2, false, 2, 0, null,
                                composer, 199680, 3126, 119764);
                        // Closes the header row with the same showCountdown that cases 1 to 3 call
                        // on their own, here with flags 0.
                        ContinuationRunner.showCountdown(event, composer, 0);
                        // Ends the header row; the spacer after it sits in the details column,
                        // above the values row.
                        composer.q(true);
                        t1.d_2.f(t1.d2_2.f(base, gap), composer);
                        l3.r_2 valuesBase = t1.d2_2.d(base, 1.0F);
                        // The values row is arranged with t1.j_2.g(spacing), so it reuses the 12
                        // given to the outer row.
                        t1.z1_2 valuesPolicy = t1.y1_2.a(t1.j_2.g(spacing), centerAlignment, composer, 6);
                        int valuesKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 valuesLocals = composer.m();
                        l3.r_2 valuesModifier = l3.a_2.c(valuesBase, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(valuesPolicy, setMeasurePolicy, composer);
                        x2.j_2.B(valuesLocals, setLocals, composer);
                        kotlin.collections.c_2.v(valuesKeyHash, composer, setKeyHash, composer, updateNode);
                        x2.j_2.B(valuesModifier, setModifier, composer);
                        l3.r_2 actualModifier = scope.a(1.0F, base, true);
                        String actual = event.actual;
                        // Only the Actual cell can get true as its fourth argument, and only when
                        // actual has non-blank text. Forecast and Previous always pass false, and
                        // they pass 3120 instead of 48 as the last argument.
                        ContinuationRunner.showEventValue(actualModifier, "Actual", actual, !StringsKt.isBlank(actual), composer, 48);
                        ContinuationRunner.showEventValue(scope.a(1.0F, base, true), "Forecast", event.forecast, false, composer, 3120);
                        ContinuationRunner.showEventValue(scope.a(1.0F, base, true), "Previous", event.previous, false, composer, 3120);
                        // Closes the values row, the details column and the outer row
                        g7.p1_2.v(composer, true, true, true);
                    } else {
                        // Reached when composer.T returned false, for example changed = 2. No node
                        // is started on this path, so there is nothing to close.
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Stores caseId as given; any value outside 0 to 3 reaches the inline layout.
     */
    public ContentLambda3(EconomicCalendarEvent model, int flags, int caseId) {
        this.caseId = caseId;
        this.model = model;
    }
}
