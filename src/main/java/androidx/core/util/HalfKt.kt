/*
 * Converts numbers and strings to android.util.Half, which is available from API 26.
 */
package androidx.core.util

import android.os.Build
import android.support.annotation.RequiresApi
import android.util.Half

/**
 * The short is read as raw half-precision bits.
 */
@RequiresApi(Build.VERSION_CODES.O)
inline fun Short.toHalf(): Half = Half.valueOf(this)

@RequiresApi(Build.VERSION_CODES.O)
inline fun Float.toHalf(): Half = Half.valueOf(this)

@RequiresApi(Build.VERSION_CODES.O)
inline fun String.toHalf(): Half = Half.valueOf(this)

/**
 * Narrowed to Float first, so the value is rounded twice.
 */
@RequiresApi(Build.VERSION_CODES.O)
inline fun Double.toHalf(): Half = Half.valueOf(this.toFloat())
