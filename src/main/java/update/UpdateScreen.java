/*
 * Composable body of an update panel: a padded column holding a header row with the title and an
 * optional icon button, then a scrollable column whose content depends on the status ordinal, then
 * an optional row of up to two buttons. The status branch shows a searching message, an installed
 * message, an error, release details with size or download progress, or an install-permission
 * prompt. All inputs are fixed at construction. invoke reads them together with the composer and
 * returns Unit. Each c0 call is matched by a q(false) and each g0 node by a q(true), including on
 * the default branch, which closes its group before throwing.
 */
package update;

import app.common.AppUtils;

import g7.p1_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.media.AppUpdateInfo;
import app.media.ReleaseSource;

import app.story.ComposeLambda3;
import app.story.ContentLambda5;

import t1.d2_2;
import t1.h1_2;
import t1.x_2;
import t1.y1_2;
import t1.y_2;
import t1.z1_2;

import u2.c5_2;
import u2.e0_2;
import u2.x0_2;
import u2.z0_2;
import u2.z7_2;

import x2.e3_2;
import x2.s1_2;

public final class UpdateScreen implements Function2 {
    public final String primaryButtonText;
    public final Function0 primaryAction;
    /**
     * Fraction handed to the progress tube. It is only read while status is Downloading.
     */
    public final float progress;
    public final AppUpdateInfo release;
    /**
     * Paired with onInstall in a ClickHandler of kind 0, which calls haptic.a(9) before onInstall.
     */
    public final a4.a_2 haptic;
    public final Function0 onInstall;
    /**
     * Its ordinal picks the middle section. Ordinals 3 and 4 share one branch, and any ordinal
     * above 5 throws.
     */
    public final UploadResult status;
    /**
     * Fallback text for the installed, error and permission states. It is used only when non-null.
     */
    public final String message;
    /**
     * Takes priority over message in the error state.
     */
    public final String errorMessage;
    public final String title;
    public final String secondaryButtonText;
    public final Function0 secondaryAction;
    /**
     * Shown as is in the progress line, even if it exceeds the total.
     */
    public final long downloadedBytes;
    /**
     * When true, the header leaves out the icon button.
     */
    public final boolean isCompact;
    /**
     * A value of zero or below counts as unknown, and the release size is shown instead.
     */
    public final long totalBytes;
    public final boolean isExpanded;

    public UpdateScreen(Function0 primaryAction, Function0 secondaryAction, String title, boolean isCompact, a4.a_2 haptic, Function0 onInstall, boolean isExpanded, UploadResult status, String message, String errorMessage, AppUpdateInfo release, float progress, long totalBytes, long downloadedBytes, String primaryButtonText, String secondaryButtonText) {
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.title = title;
        this.isCompact = isCompact;
        this.haptic = haptic;
        this.onInstall = onInstall;
        this.isExpanded = isExpanded;
        this.status = status;
        this.message = message;
        this.errorMessage = errorMessage;
        this.release = release;
        this.progress = progress;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 composer = (x2.s_2) object;
        int n = (Integer) object2;
        // n carries flag bits. Both ternary arms make the same call, T(n & 1, (n & 3) != 2).
        // Example: n = 2 passes (0, false) and n = 3 passes (1, true). When T returns false, the
        // whole body is skipped and W is called instead.
        if ((n & 1) == 0 ? composer.T(n & 1, (n & 3) != 2) : composer.T(n & 1, (n & 3) != 2)) {
            l3.o_2 modifier = l3.o_2.a;
            l3.r_2 paddedModifier = t1.d_2.x(modifier, 18);
            y_2 columnMeasurePolicy = x_2.a(t1.j_2.g(12), l3.c_2.m, composer, 6);
            // Every node in this method follows the same order: build its policy, hash composer.T,
            // read the locals with m, call g0, then call l(nodeFactory) when S is set or q0
            // otherwise, then install the policy, locals, key hash and modifier.
            int n2 = Long.hashCode(composer.T);
            s1_2 compositionLocalMap = composer.m();
            l3.r_2 localMap = l3.a_2.c(paddedModifier, composer);
            l4.h_2 nodeFactory = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(columnMeasurePolicy, setMeasurePolicy, composer);
            l4.g_2 setCompositionLocalMap = l4.i_2.e;
            x2.j_2.B(compositionLocalMap, setCompositionLocalMap, composer);
            Integer valueOf = n2;
            l4.g_2 compositeKey = l4.i_2.g;
            x2.j_2.m(composer, valueOf, compositeKey);
            l4.d_2 setUpdated = l4.i_2.h;
            x2.j_2.x(setUpdated, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(localMap, setModifier, composer);
            l3.r_2 fillWidth = d2_2.d(modifier, 1.0F);
            t1.c_2 horizontalArrangement = t1.j_2.a;
            l3.i_2 centerVertically = l3.c_2.k;
            z1_2 measurePolicy = y1_2.a(horizontalArrangement, centerVertically, composer, 48);
            int n3 = Long.hashCode(composer.T);
            s1_2 compositionLocalMap3 = composer.m();
            l3.r_2 localMap3 = l3.a_2.c(fillWidth, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(measurePolicy, setMeasurePolicy, composer);
            x2.j_2.B(compositionLocalMap3, setCompositionLocalMap, composer);
            kotlin.collections.c_2.v(n3, composer, compositeKey, composer, setUpdated);
            x2.j_2.B(localMap3, setModifier, composer);
            a5.l weight = a5.l.f;
            long fontSize = a.a_2.A(17);
            long lineHeight = a.a_2.A(20);
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight guard rejects only values not above zero, so the constant 1.0 passes it.
            // The coerce keeps 1.0, which h1_2 receives together with true.
            float weightValue = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
            h1_2 text = new h1_2(weightValue, true);
            z7_2.b(this.title, text, 0L, fontSize, null, weight, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130004);
            // The icon button is composed only when not compact. The else branch still calls c0
            // with its own key, so both branches end at the same q(false) that follows.
            if (!this.isCompact) {
                composer.c0(807095154);
                l3.r_2 iconModifier = d2_2.m(modifier, 28);
                a4.a_2 haptic = this.haptic;
                boolean invalidGroup = composer.i(haptic);
                Function0 onInstall = this.onInstall;
                boolean changed = invalidGroup | composer.g(onInstall);
                // Q reads a stored value. A new ClickHandler is built and stored with n0 only when
                // i or g reports a change, or when the stored value is x2.o_2.a. Otherwise the
                // same handler is reused across calls.
                Object remembered = composer.Q();
                if (changed || remembered == x2.o_2.a) {
                    remembered = new ClickHandler(haptic, onInstall, 0);
                    composer.n0(remembered);
                }
                Function0 onClick = (Function0) remembered;
                boolean isExpanded = this.isExpanded;
                // isExpanded is passed both to c5_2.g and to the ComposeLambda3 content built with
                // kind 1.
                c5_2.g(onClick, iconModifier, isExpanded, null, null, f3.t_2.d(-1727728884, new ComposeLambda3(1, isExpanded), composer), composer, 196656, 24);
            } else {
                composer.c0(786008334);
            }
            composer.q(false);
            composer.q(true);
            // The scrollable column starts from full width and passes 226 through d2_2.h before
            // n1.m_2.o attaches the value from n1.m_2.n.
            l3.r_2 scrollModifier = n1.m_2.o(d2_2.h(d2_2.d(modifier, 1.0F), 0.0F, 226, 1), n1.m_2.n(composer), true);
            y_2 measurePolicy2 = x_2.a(t1.j_2.g(5), l3.c_2.m, composer, 6);
            n3 = Long.hashCode(composer.T);
            s1_2 compositionLocalMap4 = composer.m();
            l3.r_2 localMap2 = l3.a_2.c(scrollModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(measurePolicy2, setMeasurePolicy, composer);
            x2.j_2.B(compositionLocalMap4, setCompositionLocalMap, composer);
            kotlin.collections.c_2.v(n3, composer, compositeKey, composer, setUpdated);
            x2.j_2.B(localMap2, setModifier, composer);
            // Each case opens its own keyed group with c0 and closes it before leaving. Ordinal 0
            // shows a searching message, a spacer of 2, a tube with no value and the
            // current-version line in the scheme's s color.
            switch (this.status.ordinal()) {
                case 0: 
                    composer.c0(-2014077335);
                    z7_2.b("Looking for the newest QUATETIX version.", null, 0L, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3078, 6, 130038);
                    t1.d_2.f(d2_2.f(modifier, 2), composer);
                    AppUtils.UpdateProgressTube(null, null, (app.state2.Composer) composer, 6);
                    z7_2.b("Current version v4.81 (115)", null, ((x0_2) composer.k(z0_2.a)).s, a.a_2.A(13), null, null, null, 0L, null, a.a_2.A(17), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    composer.q(false);
                    Unit unit = Unit.INSTANCE;
                    break;
                case 1: 
                    composer.c0(-2013353268);
                    // The fixed installed text is used only when message is null. An empty message
                    // is shown as is.
                    String installedText = this.message == null ? "QUATETIX v4.81 is already installed." : this.message;
                    z7_2.b(installedText, null, 0L, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    composer.q(false);
                    unit = Unit.INSTANCE;
                    break;
                case 2: 
                    composer.c0(-2013003123);
                    // Priority is errorMessage, then message, then a connection hint. Example:
                    // errorMessage null with message "Timeout" shows "Timeout".
                    String errorText = this.errorMessage;
                    if (errorText == null) {
                        if (this.message == null) {
                            errorText = "Please check your connection and try again.";
                        } else {
                            errorText = this.message;
                        }
                    }
                    z7_2.b(errorText, null, 0L, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    composer.q(false);
                    unit = Unit.INSTANCE;
                    break;
                case 3: 
                case 4: 
                    composer.c0(-2011738757);
                    // Without release data, this branch shows a loading text and a tube with no
                    // value instead.
                    if (this.release != null) {
                        long sizeBytes = this.release.sizeBytes;
                        composer.c0(-2011705308);
                        ReleaseSource releaseSource = ReleaseSource.GITHUB_APK;
                        ReleaseSource apkSource = ReleaseSource.GITHUB_APK;
                        // The heading joins versionName and versionCode after the fixed prefix.
                        // Example: name 5.0 and code 120 end in v5.0 (120).
                        z7_2.b("QUATETIX v" + this.release.versionName + " (" + this.release.versionCode + ")", null, 0L, a.a_2.z(14.5), null, weight, null, 0L, null, a.a_2.A(18), 0, false, 0, 0, null, composer, 199680, 6, 130006);
                        e3_2 colorSchemeLocal = z0_2.a;
                        z7_2.b("Current version v4.81 (115)", null, ((x0_2) composer.k(colorSchemeLocal)).s, a.a_2.A(13), null, null, null, 0L, null, a.a_2.A(17), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                        // Notes are shown only if they contain a non-whitespace character. Blank
                        // notes still call c0 and q(false), with a key also used by the other
                        // empty branches.
                        if (!StringsKt.isBlank(this.release.releaseNotes)) {
                            composer.c0(-2010749330);
                            z7_2.b(this.release.releaseNotes, null, ((x0_2) composer.k(colorSchemeLocal)).s, a.a_2.z(13.5), null, null, null, 0L, null, a.a_2.A(18), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                            composer.q(false);
                        } else {
                            composer.c0(-2036400900);
                            composer.q(false);
                        }
                        // Only Downloading shows the tube with the fraction and the byte counts.
                        // The other status sharing this branch shows the release size instead.
                        if (this.status == UploadResult.Downloading) {
                            composer.c0(-2010305255);
                            t1.d_2.f(d2_2.f(modifier, 2), composer);
                            AppUtils.UpdateProgressTube(Float.valueOf(this.progress), null, (app.state2.Composer) composer, 0);
                            long total = this.totalBytes;
                            Long knownTotal = total;
                            // Example: totalBytes -1 with sizeBytes 5,000,000 makes knownTotal
                            // null, so 5,000,000 is formatted as the total.
                            if (total <= 0L) {
                                knownTotal = null;
                            }
                            // Fall back to the release size when the download total is unknown
                            long total2 = knownTotal != null ? knownTotal.longValue() : sizeBytes;
                            String progressText = p1_2.j(AppUtils.formatMegabytes(this.downloadedBytes), " / ", AppUtils.formatMegabytes(total2));
                            z7_2.b(progressText, null, ((x0_2) composer.k(colorSchemeLocal)).s, a.a_2.z(12.5), null, null, null, 0L, null, a.a_2.A(16), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                            composer.q(false);
                        } else {
                            // The size line is skipped when the release size is zero or negative.
                            if (sizeBytes > 0L) {
                                composer.c0(-2009611103);
                                String sizeText = p1_2.i("Size ", AppUtils.formatMegabytes(sizeBytes));
                                z7_2.b(sizeText, null, ((x0_2) composer.k(colorSchemeLocal)).s, a.a_2.z(12.5), null, null, null, 0L, null, a.a_2.A(16), 0, false, 0, 0, null, composer, 3072, 6, 130034);
                                composer.q(false);
                            } else {
                                composer.c0(-2036400900);
                                composer.q(false);
                            }
                        }
                        composer.q(false);
                    } else {
                        composer.c0(-2009236995);
                        z7_2.b("Update details are loading.", null, 0L, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3078, 6, 130038);
                        AppUtils.UpdateProgressTube(null, null, (app.state2.Composer) composer, 6);
                        composer.q(false);
                    }
                    composer.q(false);
                    unit = Unit.INSTANCE;
                    break;
                case 5: 
                    composer.c0(-2012599162);
                    // Falls back to fixed permission text only when message is null. The
                    // downloaded version line is added only when release is non-null.
                    String permissionText = this.message == null ? "Allow installs from QUATETIX, then return here to continue." : this.message;
                    z7_2.b(permissionText, null, 0L, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                    if (this.release != null) {
                        composer.c0(-2012257573);
                        String downloadedText = p1_2.i("Downloaded v", this.release.versionName);
                        long versionFontSize = a.a_2.A(13);
                        long versionLineHeight = a.a_2.A(17);
                        z7_2.b(downloadedText, null, ((x0_2) composer.k(z0_2.a)).s, versionFontSize, null, null, null, 0L, null, versionLineHeight, 0, false, 0, 0, null, composer, 3072, 6, 130034);
                    } else {
                        composer.c0(-2036400900);
                    }
                    composer.q(false);
                    composer.q(false);
                    unit = Unit.INSTANCE;
                    break;
                default: 
                    composer.c0(1736147625);
                    composer.q(false);
                    // Any ordinal above 5 ends here. Its group is closed before the exception
                    // propagates.
                    throw new NoWhenBranchMatchedException();
            }
            composer.q(true);
            // The button row exists only if at least one action is non-null. Otherwise only an
            // empty c0 and q(false) pair is emitted.
            if (this.primaryAction == null && this.secondaryAction == null) {
                composer.c0(175837042);
                composer.q(false);
            } else {
                composer.c0(203484206);
                l3.r_2 buttonRowModifier = d2_2.d(modifier, 1.0F);
                z1_2 measurePolicy3 = y1_2.a(t1.j_2.b, centerVertically, composer, 54);
                n3 = Long.hashCode(composer.T);
                s1_2 compositionLocalMap5 = composer.m();
                l3.r_2 localMap4 = l3.a_2.c(buttonRowModifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.q0();
                }
                x2.j_2.B(measurePolicy3, setMeasurePolicy, composer);
                x2.j_2.B(compositionLocalMap5, setCompositionLocalMap, composer);
                kotlin.collections.c_2.v(n3, composer, compositeKey, composer, setUpdated);
                x2.j_2.B(localMap4, setModifier, composer);
                // A button needs both its action and its label. An action with null text draws no
                // button.
                if (this.primaryAction != null && this.primaryButtonText != null) {
                    composer.c0(927294440);
                    c5_2.k(this.primaryAction, d2_2.f(modifier, 40), false, null, null, t1.d_2.c(14, 0.0F, 2), f3.t_2.d(498040007, new ContentLambda5(this.primaryButtonText, 2), composer), composer, 817889328, 380);
                } else {
                    composer.c0(899387155);
                }
                composer.q(false);
                // The 6-wide spacer depends only on both actions being non-null, not on their
                // labels.
                if (this.primaryAction != null && this.secondaryAction != null) {
                    composer.c0(927943239);
                    t1.d_2.f(d2_2.q(modifier, 6), composer);
                } else {
                    composer.c0(899387155);
                }
                composer.q(false);
                if (this.secondaryAction != null && this.secondaryButtonText != null) {
                    composer.c0(928132029);
                    l3.r_2 buttonModifier = d2_2.f(modifier, 40);
                    c2.f_2 shape = c2.g_2.a(14);
                    t1.s1_2 contentPadding = t1.d_2.c(16, 0.0F, 2);
                    t1.s1_2 defaultPadding = e0_2.a;
                    // The secondary button uses c5_2.b with a shape of 14, horizontal padding of
                    // 16 and colors that e0_2.b derives from the scheme read through z0_2.a.
                    c5_2.b(this.secondaryAction, buttonModifier, false, shape, e0_2.b((x0_2) composer.k(z0_2.a)), null, null, contentPadding, null, f3.t_2.d(-1170188174, new ContentLambda5(this.secondaryButtonText, 1), composer), composer, 817889328, 356);
                } else {
                    composer.c0(899387155);
                }
                composer.q(false);
                composer.q(true);
                composer.q(false);
            }
            composer.q(true);
        } else {
            // Reached when T returns false. No content is emitted for this call.
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
