/*
 * Captures every argument of one ActionButton call so that the same call can be made again
 * whenever the lambda is invoked with a composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes {@link BlockRenderer#ActionButton} with the captured arguments.
 */
public final class ClampedRenderLambda implements Function2 {
	public final String label;
	public final androidx.compose.ui.graphics.vector.ImageVector style;
	public final long startValue, endValue;
	public final l3.r_2 modifier;
	public final Function0 content;
	public final int changedFlags;

	public ClampedRenderLambda(int changedFlags, long startValue, long endValue, String label, Function0 content, l3.r_2 modifier, androidx.compose.ui.graphics.vector.ImageVector style) {
		this.label = label;
		this.style = style;
		this.startValue = startValue;
		this.endValue = endValue;
		this.modifier = modifier;
		this.content = content;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		x2.s_2 composer = (x2.s_2)p1;
		((Integer)p2).intValue();
		// The lowest bit of changedFlags is forced on before x2.j_2.G; the p2 integer is unboxed
		// but not passed on, and the arguments reach ActionButton in a different order than the
		// constructor takes them.
		int changed = x2.j_2.G(changedFlags | 1);
		BlockRenderer.ActionButton(changed, startValue, endValue, label, content, modifier, composer, style);
		return Unit.INSTANCE;
	}
}
