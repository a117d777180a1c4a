/*
 * Creates android.util.ArraySet sets, which need API 23.
 */
package androidx.core.util

import android.os.Build
import android.support.annotation.RequiresApi
import android.util.ArraySet

@RequiresApi(Build.VERSION_CODES.M)
inline fun <T> arraySetOf(): ArraySet<T> = ArraySet<T>()

@RequiresApi(Build.VERSION_CODES.M)
fun <T> arraySetOf(vararg values: T): ArraySet<T> =
    ArraySet<T>(values.size).apply { values.forEach { add(it) } }
