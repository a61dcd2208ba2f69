package app.story

import app.state2.FloatState

/**
 * The per-frame block of an animation that mirrors the animatable into [state], as
 * AnimateThenInvokeJob passes it (kinds 12 and 13: the spring back to rest and the commit slide).
 */
fun FloatValueSetter(state: FloatState, kind: Int): (l1.c_2) -> Unit {
    require(kind == 12 || kind == 13) { "FloatValueSetter kind $kind" }
    return { animatable -> state.floatValue = (animatable.value as Number).toFloat() }
}
