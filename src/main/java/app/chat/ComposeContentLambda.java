/*
 * Draws a link preview card from captured values, or forwards to OnlineIndicator, depending on
 * mode. Modes 0 and 1 build the same tree: an outer box holding a padded row with a weighted text
 * column and an optional image, then an overlay box and a tinted background. They differ only in
 * the group keys and in which overlay is drawn. Each node is set up in one fixed order. Every
 * composer.g0() is later matched by a composer.q(true) and every composer.c0(...) by a
 * composer.q(false), so any added node or branch must keep those pairs balanced.
 */
package app.chat;

import app.emoji.LinkPreview;
import app.media.UrlUtilsKt;
import app.widgets.PreviewOverlays;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Composable lambda. Modes 0 and 1 lay out a link preview card (title, subtitle, optional site name and
 * image, an overlay and a tinted background); mode 2 re-invokes {@link ChatUtils#OnlineIndicator}.
 */
public final class ComposeContentLambda implements Function2 {
	/** The captured values; interpreted per {@link #mode}. */
	public final Object theme, image, labels, animationState;
	/**
	 * In modes 0 and 1 these tint the title, subtitle and site name in that order; mode 2 forwards
	 * all three unchanged.
	 */
	public final long primaryColor, secondaryColor, tertiaryColor;
	/**
	 * Selects the stronger tint factor in modes 0 and 1 and is forwarded as is in mode 2.
	 */
	public final boolean selected;
	/**
	 * 0 and 1 select the card layouts; any other value, including the 2 fixed by the first
	 * constructor, takes the OnlineIndicator branch.
	 */
	public final int mode;

	/**
	 * Always sets mode to 2, whatever the last argument is; text, secondaryText, details and
	 * modifier are stored in theme, image, labels and animationState so the default branch can
	 * cast them back.
	 */
	public ComposeContentLambda(String text, long primaryColor, long secondaryColor, long tertiaryColor,
	                            String secondaryText, ItemDetails details, boolean selected, l3.r_2 modifier, int unused) {
		this.mode = 2;
		this.theme = text;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.tertiaryColor = tertiaryColor;
		this.image = secondaryText;
		this.labels = details;
		this.selected = selected;
		this.animationState = modifier;
	}

	/**
	 * Stores the shape, image model, preview and animated alpha state used by the card branches;
	 * mode must be 0 or 1 here, because any other value sends these objects to the default branch,
	 * whose casts expect Strings.
	 */
	public ComposeContentLambda(boolean selected, c2.f_2 shape, qa.i_2 image, LinkPreview preview,
	                            long primaryColor, long secondaryColor, long tertiaryColor, x2.d3_2 animationState, int mode) {
		this.mode = mode;
		this.selected = selected;
		this.theme = shape;
		this.image = image;
		this.labels = preview;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		this.tertiaryColor = tertiaryColor;
		this.animationState = animationState;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		int mode = this.mode;
		l3.i_2 verticalAlignment = l3.c_2.j;
		t1.u_2 boxScope = t1.u_2.a;
		l3.j_2 boxAlignment = l3.c_2.a;
		l3.o_2 modifier = l3.o_2.a;
		boolean selected = this.selected;
		Object animationState = this.animationState;
		Object labels = this.labels;
		Object image = this.image;
		Object theme = this.theme;
		switch (mode) {
			case 0: {
				c2.f_2 shape = (c2.f_2)theme;
				qa.i_2 imageModel = (qa.i_2)image;
				LinkPreview preview = (LinkPreview)labels;
				x2.d3_2 alpha = (x2.d3_2)animationState;
				x2.s_2 composer = (x2.s_2)p1;
				int changed = (Integer)p2;
				// The card is built only when composer.T returns true for the low bit of changed
				// and for whether its low two bits differ from 2 (changed = 2, for example, gives
				// false as the second argument); otherwise only composer.W() is called.
				if (composer.T(changed & 1, (changed & 3) != 2)) {
					// outer Box node
					androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(boxAlignment, false);
					int keyHash = Long.hashCode(composer.T);
					x2.s1_2 localMap = composer.m();
					l3.r_2 materialized = l3.a_2.c(modifier, composer);
					l4.j_2.V.getClass();
					l4.h_2 constructor = l4.i_2.b;
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					l4.g_2 setMeasurePolicy = l4.i_2.f;
					x2.j_2.B(boxPolicy, setMeasurePolicy, composer);
					l4.g_2 setLocalMap = l4.i_2.e;
					x2.j_2.B(localMap, setLocalMap, composer);
					Integer boxedHash = keyHash;
					l4.g_2 setKeyHash = l4.i_2.g;
					x2.j_2.m(composer, boxedHash, setKeyHash);
					l4.d_2 applyUpdate = l4.i_2.h;
					x2.j_2.x(applyUpdate, composer);
					l4.g_2 setModifier = l4.i_2.d;
					x2.j_2.B(materialized, setModifier, composer);
					// Row node
					l3.r_2 rowModifier = t1.d2_2.t(t1.d2_2.d(modifier, 1.0F));
					// The 7 is used for three of the row's four padding arguments and later as the
					// argument of the image's shape.
					float padding = 7;
					l3.r_2 paddedRow = t1.d_2.A(rowModifier, 11, padding, padding, padding);
					t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, verticalAlignment, composer, 48);
					int rowHash = Long.hashCode(composer.T);
					x2.s1_2 rowLocalMap = composer.m();
					l3.r_2 rowMaterialized = l3.a_2.c(paddedRow, composer);
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
					x2.j_2.B(rowLocalMap, setLocalMap, composer);
					kotlin.collections.c_2.v(rowHash, composer, setKeyHash, composer, applyUpdate);
					x2.j_2.B(rowMaterialized, setModifier, composer);
					if (!(1.0F > 0.0)) {
						u1.a_2.a("invalid weight; must be greater than zero");
					}
					// weighted Column node with the texts
					t1.h1_2 weight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
					t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
					int columnHash = Long.hashCode(composer.T);
					x2.s1_2 columnLocalMap = composer.m();
					l3.r_2 columnMaterialized = l3.a_2.c(weight, composer);
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
					x2.j_2.B(columnLocalMap, setLocalMap, composer);
					kotlin.collections.c_2.v(columnHash, composer, setKeyHash, composer, applyUpdate);
					x2.j_2.B(columnMaterialized, setModifier, composer);
					String title = preview.title;
					String url = preview.url;
					// A blank title, whether empty or whitespace only, is replaced by the text
					// UrlUtilsKt.titleFromUrl derives from the url.
					if (StringsKt.isBlank(title)) {
						Regex urlRegex = UrlUtilsKt.getUrlRegex();
						title = UrlUtilsKt.titleFromUrl(url);
					}
					long titleSize = a.a_2.A(13);
					long titleLineHeight = a.a_2.A(15);
					a5.l titleWeight = a5.l.v;
					// Title at size 13 and line height 15, with 1 in the slot where the site-name
					// call passes maxLines.
					u2.z7_2.b(title, null, this.primaryColor, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 2, false, 1, 0, null, composer, 199680,
							3126, 119762);
					String description = preview.description;
					// A blank description shows the url instead; the subtitle passes 2 in that
					// same slot and uses line height 16.
					String subtitle = StringsKt.isBlank(description) ? url : description;
					long subtitleSize = a.a_2.A(13);
					long subtitleLineHeight = a.a_2.A(16);
					a5.l subtitleWeight = a5.l.f;
					u2.z7_2.b(subtitle, null, this.secondaryColor, subtitleSize, null, subtitleWeight, null, 0L, null, subtitleLineHeight, 2, false, 2, 0, null, composer, 199680,
							3126, 119762);
					// The site name is emitted only when it is not blank; each branch calls
					// composer.c0 with its own key before the shared composer.q(false) below.
					if (!StringsKt.isBlank(preview.siteName)) {
						composer.c0(1379048189);
						String siteName = preview.siteName;
						long siteSize = a.a_2.A(12);
						long siteLineHeight = a.a_2.A(15);
						// Without an image the site name gets 3 in that slot, and with one it gets
						// 2; a null imageModel, for example, gives 3.
						int maxLines = imageModel == null ? 3 : 2;
						u2.z7_2.b(siteName, null, tertiaryColor, siteSize, null, null, null, 0L, null, siteLineHeight, 2, false, maxLines, 0, null, composer, 3072,
								54, 119794);
					} else {
						composer.c0(871012439);
					}
					composer.q(false);
					// Pairs with the column's composer.g0(), so the image below follows the column
					// inside the row.
					composer.q(true);
					// The image, and the element placed before it, appear only for a non-null
					// imageModel; 8, 58 and padding (7) go into their modifiers and shape.
					if (imageModel != null) {
						composer.c0(-1975882528);
						t1.d_2.f(t1.d2_2.q(modifier, 8), composer);
						ga.q_2.c(imageModel, null, p3.g_2.c(t1.d2_2.m(modifier, 58), c2.g_2.a(padding)), j4.k_2.a, composer, 1572912);
					} else {
						composer.c0(1810582189);
					}
					composer.q(false);
					// Pairs with the row's composer.g0(), so the overlay and tint that follow sit
					// after the row within the outer box's g0/q(true) pair.
					composer.q(true);
					// overlay Box filling the parent
					l3.r_2 overlayModifier = boxScope.b();
					androidx.compose.ui.layout.MeasurePolicy overlayPolicy = t1.p_2.d(boxAlignment, false);
					int overlayHash = Long.hashCode(composer.T);
					x2.s1_2 overlayLocalMap = composer.m();
					l3.r_2 overlayMaterialized = l3.a_2.c(overlayModifier, composer);
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					x2.j_2.B(overlayPolicy, setMeasurePolicy, composer);
					x2.j_2.B(overlayLocalMap, setLocalMap, composer);
					kotlin.collections.c_2.v(overlayHash, composer, setKeyHash, composer, applyUpdate);
					x2.j_2.B(overlayMaterialized, setModifier, composer);
					// Mode 0 draws ChatUtils.PreviewOverlay at this point; mode 1 draws
					// PreviewOverlays.LinkOverlay instead.
					ChatUtils.PreviewOverlay(0, composer);
					composer.q(true);
					// tinted background, stronger when selected
					l3.r_2 tintModifier = boxScope.b();
					long tint;
					// The current value of alpha is scaled by 0.075 with s3.w_2.d when selected,
					// and by 0.055 with s3.w_2.b otherwise; a value of 0.5 passes 0.0375 or 0.0275
					// to s3.w_2.c.
					if (selected) {
						long accent = s3.w_2.d;
						tint = s3.w_2.c(((Number)alpha.getValue()).floatValue() * 0.075F, accent);
					} else {
						long base = s3.w_2.b;
						tint = s3.w_2.c(((Number)alpha.getValue()).floatValue() * 0.055F, base);
					}
					// Tint and shape reach the box through n1.m_2.g on the modifier from
					// boxScope.b(), and the q(true) after it pairs with the outer box's g0.
					t1.p_2.a(n1.m_2.g(tintModifier, tint, shape), composer, 0);
					composer.q(true);
				} else {
					composer.W();
				}
				return Unit.INSTANCE;
			}
			// Builds the same tree as mode 0 with different group keys and a different overlay;
			// the two branches share no code, so any layout change must be made in both.
			case 1: {
				c2.f_2 shape = (c2.f_2)theme;
				qa.i_2 imageModel = (qa.i_2)image;
				LinkPreview preview = (LinkPreview)labels;
				x2.d3_2 alpha = (x2.d3_2)animationState;
				x2.s_2 composer = (x2.s_2)p1;
				int changed = (Integer)p2;
				if (composer.T(changed & 1, (changed & 3) != 2)) {
					// outer Box node
					androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(boxAlignment, false);
					int keyHash = Long.hashCode(composer.T);
					x2.s1_2 localMap = composer.m();
					l3.r_2 materialized = l3.a_2.c(modifier, composer);
					l4.j_2.V.getClass();
					l4.h_2 constructor = l4.i_2.b;
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					l4.g_2 setMeasurePolicy = l4.i_2.f;
					x2.j_2.B(boxPolicy, setMeasurePolicy, composer);
					l4.g_2 setLocalMap = l4.i_2.e;
					x2.j_2.B(localMap, setLocalMap, composer);
					Integer boxedHash = keyHash;
					l4.g_2 setKeyHash = l4.i_2.g;
					x2.j_2.m(composer, boxedHash, setKeyHash);
					l4.d_2 applyUpdate = l4.i_2.h;
					x2.j_2.x(applyUpdate, composer);
					l4.g_2 setModifier = l4.i_2.d;
					x2.j_2.B(materialized, setModifier, composer);
					// Row node
					l3.r_2 rowModifier = t1.d2_2.t(t1.d2_2.d(modifier, 1.0F));
					float padding = 7;
					l3.r_2 paddedRow = t1.d_2.A(rowModifier, 11, padding, padding, padding);
					t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, verticalAlignment, composer, 48);
					int rowHash = Long.hashCode(composer.T);
					x2.s1_2 rowLocalMap = composer.m();
					l3.r_2 rowMaterialized = l3.a_2.c(paddedRow, composer);
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
					x2.j_2.B(rowLocalMap, setLocalMap, composer);
					kotlin.collections.c_2.v(rowHash, composer, setKeyHash, composer, applyUpdate);
					x2.j_2.B(rowMaterialized, setModifier, composer);
					if (!(1.0F > 0.0)) {
						u1.a_2.a("invalid weight; must be greater than zero");
					}
					// weighted Column node with the texts
					t1.h1_2 weight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
					t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
					int columnHash = Long.hashCode(composer.T);
					x2.s1_2 columnLocalMap = composer.m();
					l3.r_2 columnMaterialized = l3.a_2.c(weight, composer);
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
					x2.j_2.B(columnLocalMap, setLocalMap, composer);
					kotlin.collections.c_2.v(columnHash, composer, setKeyHash, composer, applyUpdate);
					x2.j_2.B(columnMaterialized, setModifier, composer);
					String title = preview.title;
					String url = preview.url;
					if (StringsKt.isBlank(title)) {
						Regex urlRegex = UrlUtilsKt.getUrlRegex();
						title = UrlUtilsKt.titleFromUrl(url);
					}
					long titleSize = a.a_2.A(13);
					long titleLineHeight = a.a_2.A(15);
					a5.l titleWeight = a5.l.v;
					u2.z7_2.b(title, null, this.primaryColor, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 2, false, 1, 0, null, composer, 199680,
							3126, 119762);
					String description = preview.description;
					String subtitle = StringsKt.isBlank(description) ? url : description;
					long subtitleSize = a.a_2.A(13);
					long subtitleLineHeight = a.a_2.A(16);
					a5.l subtitleWeight = a5.l.f;
					u2.z7_2.b(subtitle, null, this.secondaryColor, subtitleSize, null, subtitleWeight, null, 0L, null, subtitleLineHeight, 2, false, 2, 0, null, composer, 199680,
							3126, 119762);
					if (!StringsKt.isBlank(preview.siteName)) {
						// These keys differ from the ones mode 0 uses at the same points.
						composer.c0(-566361472);
						String siteName = preview.siteName;
						long siteSize = a.a_2.A(12);
						long siteLineHeight = a.a_2.A(15);
						int maxLines = imageModel == null ? 3 : 2;
						u2.z7_2.b(siteName, null, tertiaryColor, siteSize, null, null, null, 0L, null, siteLineHeight, 2, false, maxLines, 0, null, composer, 3072,
								54, 119794);
					} else {
						composer.c0(-654700870);
					}
					composer.q(false);
					composer.q(true);
					if (imageModel != null) {
						composer.c0(1886947127);
						t1.d_2.f(t1.d2_2.q(modifier, 8), composer);
						ga.q_2.c(imageModel, null, p3.g_2.c(t1.d2_2.m(modifier, 58), c2.g_2.a(padding)), j4.k_2.a, composer, 1572912);
					} else {
						composer.c0(1798140900);
					}
					composer.q(false);
					composer.q(true);
					// overlay Box filling the parent
					l3.r_2 overlayModifier = boxScope.b();
					androidx.compose.ui.layout.MeasurePolicy overlayPolicy = t1.p_2.d(boxAlignment, false);
					int overlayHash = Long.hashCode(composer.T);
					x2.s1_2 overlayLocalMap = composer.m();
					l3.r_2 overlayMaterialized = l3.a_2.c(overlayModifier, composer);
					composer.g0();
					if (composer.S) {
						composer.l(constructor);
					} else {
						composer.q0();
					}
					x2.j_2.B(overlayPolicy, setMeasurePolicy, composer);
					x2.j_2.B(overlayLocalMap, setLocalMap, composer);
					kotlin.collections.c_2.v(overlayHash, composer, setKeyHash, composer, applyUpdate);
					x2.j_2.B(overlayMaterialized, setModifier, composer);
					// The only drawing difference from mode 0: LinkOverlay is drawn in place of
					// PreviewOverlay.
					PreviewOverlays.LinkOverlay(0, composer);
					composer.q(true);
					// tinted background, stronger when selected
					l3.r_2 tintModifier = boxScope.b();
					long tint;
					if (selected) {
						long accent = s3.w_2.d;
						tint = s3.w_2.c(((Number)alpha.getValue()).floatValue() * 0.075F, accent);
					} else {
						long base = s3.w_2.b;
						tint = s3.w_2.c(((Number)alpha.getValue()).floatValue() * 0.055F, base);
					}
					t1.p_2.a(n1.m_2.g(tintModifier, tint, shape), composer, 0);
					composer.q(true);
				} else {
					composer.W();
				}
				return Unit.INSTANCE;
			}
			// Reached for mode 2 and any other value that is not 0 or 1; p2 is unboxed but not
			// passed on, and the constant given to x2.j_2.G does not depend on the caller's flags.
			default: {
				String text = (String)theme;
				String secondaryText = (String)image;
				ItemDetails details = (ItemDetails)labels;
				l3.r_2 itemModifier = (l3.r_2)animationState;
				x2.s_2 composer = (x2.s_2)p1;
				((Integer)p2).intValue();
				int changed = x2.j_2.G(12582913);
				ChatUtils.OnlineIndicator(text, this.primaryColor, this.secondaryColor, tertiaryColor, secondaryText, details,
						this.selected, itemModifier, composer, changed);
				return Unit.INSTANCE;
			}
		}
	}
}
