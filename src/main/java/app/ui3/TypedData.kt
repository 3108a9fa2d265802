package app.ui3

import com.google.gson.Gson
import java.lang.reflect.Type

/** Parses this decrypted JSON reply as the [type] a TypeToken gives, e.g. BeneficiariesResponse. */
fun <T> String.getTypedData(type: Type): T = Gson().fromJson(this, type)
