/*
 * Creates a toast from a Context with either text or a string resource, short by default, then
 * shows it and returns it.
 */
package androidx.core.toast

import android.content.Context
import android.support.annotation.StringRes
import android.widget.Toast

inline fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
    Toast.makeText(this, text, duration).apply { show() }

inline fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
    Toast.makeText(this, resId, duration).apply { show() }
