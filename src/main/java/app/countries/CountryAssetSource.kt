package app.countries

import app.call.ContextHolder
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Holds the asset helper used to read the bundled country list
 */
@Instrumented
class CountryAssetSource(val assetUtil: ContextHolder)
