/*
 * Contract for an update step that runs with a Context and hands its result to a callback.
 */
package com.cytedor.train.settings.update;

import android.content.Context;

public interface IUpdateDelegate {
	
	void execute(Context context, IUpdateCallback callback);
}
