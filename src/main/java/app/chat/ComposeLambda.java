/*
 * Captures the arguments of one ChatItem call so it can be repeated whenever the lambda is invoked
 * with a composer.
 */
package app.chat;

import app.layout.LayoutScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes {@link ChatUtils2#ChatItem} with the captured arguments.
 */
public final class ComposeLambda implements Function2 {
	public final LayoutScope item;
	public final Function0 onClick;
	public final String label;
	public final l3.r_2 modifier;
	public final boolean checked, enabled, visible;
	public final int flags, changedFlags;

	public ComposeLambda(LayoutScope item, Function0 onClick, String label, l3.r_2 modifier,
	                     boolean checked, boolean enabled, boolean visible, int flags, int changedFlags) {
		this.item = item;
		this.onClick = onClick;
		this.label = label;
		this.modifier = modifier;
		this.checked = checked;
		this.enabled = enabled;
		this.visible = visible;
		this.flags = flags;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		x2.s_2 composer = (x2.s_2)p1;
		((Integer)p2).intValue();
		// Only flags has its lowest bit forced on before x2.j_2.G; changedFlags goes to ChatItem
		// unchanged after it, and the p2 integer is not passed on.
		int changed = x2.j_2.G(flags | 1);
		ChatUtils2.ChatItem(item, onClick, label, modifier, checked, enabled, visible, composer, changed, changedFlags);
		return Unit.INSTANCE;
	}
}
