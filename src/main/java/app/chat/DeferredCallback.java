/*
 * Wraps one ChatUtils.startDownload call as a no-argument callback that can be stored and run
 * later, passing the captured profile, scope, context, flag and strings each time it is invoked.
 */
package app.chat;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * Callback that invokes {@link ChatUtils#startDownload} with the captured arguments.
 */
public final class DeferredCallback implements Function0<Object> {
	public final boolean enabled;
	public final ChatPeerProfile config;
	public final CoroutineScope scope;
	public final String title;
	public final Context context;
	public final String version;
	public final String appId;
	public final int mode;

	public DeferredCallback(boolean enabled, ChatPeerProfile config, CoroutineScope scope, String title, Context context, String version, String appId, int mode) {
		this.mode = mode;
		this.enabled = enabled;
		this.config = config;
		this.scope = scope;
		this.title = title;
		this.context = context;
		this.version = version;
		this.appId = appId;
	}

	@Override
	public Object invoke() {
		// Both branches make the same call with the same values, so mode does not change what
		// invoke does; every invocation starts another startDownload call.
		switch (mode) {
			case 1: {
					boolean download = enabled;
					ChatPeerProfile config = this.config;
					CoroutineScope scope = this.scope;
					// The fields reach startDownload as chatId from title, imageUrl from version
					// and caption from appId; keep this mapping when changing the constructor or
					// the call.
					String chatId = this.title;
					Context context = this.context;
					String imageUrl = this.version;
					String caption = this.appId;
					ChatUtils.startDownload(download, config,
							scope, chatId, context, imageUrl, caption);
					return Unit.INSTANCE;
				}
			default: {
					boolean download = enabled;
					ChatPeerProfile config = this.config;
					CoroutineScope scope = this.scope;
					String chatId = this.title;
					Context context = this.context;
					String imageUrl = this.version;
					String caption = this.appId;
					ChatUtils.startDownload(download, config,
							scope, chatId, context, imageUrl, caption);
					return Unit.INSTANCE;
				}
		}
	}
}
