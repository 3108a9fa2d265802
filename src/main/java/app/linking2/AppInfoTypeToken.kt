/*
 * Gives Gson the full generic type needed to parse an AppConfigResponse.
 */
package app.linking2

import app.config2.AppConfigResponse
import com.google.gson.reflect.TypeToken

class AppInfoTypeToken : TypeToken<AppConfigResponse>()
