/*
 * Captures one Slider call's arguments and repeats that call each time the lambda runs with a
 * composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that re-invokes {@link ChatUtils2#Slider} with the captured arguments.
 */
public final class SliderLambda implements Function2 {
	public final double fraction;
	public final boolean enabled;
	public final Function0 valueProvider;
	public final Function2 content;

	public SliderLambda(double fraction, boolean enabled, Function0 valueProvider, Function2 content, int index) {
		this.fraction = fraction;
		this.enabled = enabled;
		this.valueProvider = valueProvider;
		this.content = content;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		x2.s_2 composer = (x2.s_2)p1;
		((Integer)p2).intValue();
		// A constant 1 goes to x2.j_2.G and the p2 integer is not passed on, so the caller's flags
		// do not reach Slider.
		int changed = x2.j_2.G(1);
		ChatUtils2.Slider(fraction, enabled, valueProvider, content, composer, changed);
		return Unit.INSTANCE;
	}
}
