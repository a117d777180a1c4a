/*
 * Contract for the result step of an update, given a Context and untyped data.
 */
package com.cytedor.train.settings.update;

import android.content.Context;

public interface IUpdateCallback {
	
	void execute(Context context, Object data);
}
