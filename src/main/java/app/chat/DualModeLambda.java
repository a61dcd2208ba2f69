/*
 * The constructor used decides the branch, because each constructor fixes mode itself;
 * stateHolder, contentA and contentB change type along with it.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes {@link ContactComposables#InfoRow} (mode 0) or
 * {@link ContactComposables#ContactActions} (mode 1) with the captured arguments.
 */
public final class DualModeLambda implements Function2 {
	/**
	 * stateHolder is an ImageVector or a ContactInfo, and contentA and contentB are Strings or
	 * Function0 callbacks, depending on the constructor; the casts in invoke rely on this pairing.
	 */
	public final Object stateHolder, contentA, contentB;
	public final int mode;
	public final long startValue, midValue, endValue;
	public final Function0 onAction;

	/**
	 * Sets mode to 1, whatever the mode argument is.
	 */
	public DualModeLambda(ContactInfo contact, long startValue, long midValue, long endValue, Function0 onAction, Function0 contentA, Function0 contentB, int mode) {
		this.mode = 1;
		this.stateHolder = contact;
		this.startValue = startValue;
		this.midValue = midValue;
		this.endValue = endValue;
		this.onAction = onAction;
		this.contentA = contentA;
		this.contentB = contentB;
	}

	/**
	 * Sets mode to 0, whatever the mode argument is; the two strings are later read back as title
	 * and subtitle.
	 */
	public DualModeLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String contentA, String contentB, long startValue, long midValue, long endValue, Function0 onAction, int mode) {
		this.mode = 0;
		this.stateHolder = icon;
		this.contentA = contentA;
		this.contentB = contentB;
		this.startValue = startValue;
		this.midValue = midValue;
		this.endValue = endValue;
		this.onAction = onAction;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		switch (mode) {
			case 0: {
				androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector)stateHolder;
				String title = (String)contentA;
				String subtitle = (String)contentB;
				x2.s_2 composer = (x2.s_2)p1;
				((Integer)p2).intValue();
				// Each branch passes its own fixed constant to x2.j_2.G, and p2 is unboxed but not
				// passed on.
				int changed = x2.j_2.G(196657);
				ContactComposables.InfoRow(icon, title, subtitle, startValue, midValue, endValue, onAction, composer, changed);
				return Unit.INSTANCE;
			}
			default: {
				ContactInfo contact = (ContactInfo)stateHolder;
				Function0 firstAction = (Function0)contentA;
				Function0 secondAction = (Function0)contentB;
				x2.s_2 composer = (x2.s_2)p1;
				((Integer)p2).intValue();
				int changed = x2.j_2.G(1);
				// The two captured callbacks arrive here as firstAction and secondAction, after
				// onAction.
				ContactComposables.ContactActions(contact, startValue, midValue, endValue, onAction, firstAction, secondAction, composer, changed);
				return Unit.INSTANCE;
			}
		}
	}
}
