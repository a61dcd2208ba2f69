/*
 * Turns each pair of numbers it receives into a ProgressUpdater posted to the captured Handler, so
 * the update runs later on that handler's thread rather than in the caller.
 */
package app.chat;

import android.os.Handler;

import app.firestore.DocumentRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Posts a {@link ProgressUpdater} for the two received values to the captured handler.
 */
public final class HandlerPostLambda implements Function2<Long, Long, Object> {
	public final Handler handler;
	public final x2.c1_2 state;
	public final DocumentRef dispatcher;
	public final int mode;

	public HandlerPostLambda(Handler handler, x2.c1_2 state, DocumentRef dispatcher, int mode) {
		this.mode = mode;
		this.handler = handler;
		this.state = state;
		this.dispatcher = dispatcher;
	}

	@Override
	public Object invoke(Long p1, Long p2) {
		long value = p1.longValue();
		long total = p2.longValue();
		switch (mode) {
			case 0: {
					Handler handler = this.handler;
					// ProgressUpdater takes total before value, the reverse of the order invoke
					// receives them; mode 0 passes 0, any other mode passes 1, and the boolean
					// returned by post is discarded.
					ProgressUpdater runnable = new ProgressUpdater(total, value, state, dispatcher, 0);
					handler.post(runnable);
					return Unit.INSTANCE;
				}
			default: {
					Handler handler = this.handler;
					ProgressUpdater runnable = new ProgressUpdater(total, value, state, dispatcher, 1);
					handler.post(runnable);
					return Unit.INSTANCE;
				}
		}
	}
}
