package app.compat

import android.os.Build

/** True on Android 13 (API 33, Tiramisu) and later, where the typed Intent extra getters exist. */
fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
