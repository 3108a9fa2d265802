/*
 * Loads the bundled countries.json asset and parses it into a CountryList, returned inside a
 * successful Retrofit Response. Each call builds a new Gson whose CountryResponse adapter is told
 * whether the default locale lays out right to left. The whole asset is read into memory before
 * parsing.
 */
package app.countries

import android.text.TextUtils
import android.view.View
import com.core.data.register.countryselect.local.CountryCustomDeserializer
import com.core.data.register.countryselect.model.CountryList
import com.core.data.register.countryselect.model.CountryResponse
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.io.StringReader
import java.util.Locale
import retrofit2.Response
import usecase.UseCase2

class CountryLoadUseCase(private val source: CountryAssetSource):
    UseCase2<Void, Response<CountryList>>() {
    override suspend fun buildUseCase(params: Void?): Response<CountryList> {
        // This is checked on every call, so a locale change takes effect on the next load.
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        val builder = GsonBuilder()
        builder.registerTypeAdapter(CountryResponse::class.java, CountryCustomDeserializer(isRtl))
        val gson = builder.create()
        val stream = source.assetUtil.context.assets.open("countries.json")
        // available() is taken as the asset's full size, and the single read below is expected to
        // fill the buffer.
        val size = stream.available()
        val buffer = ByteArray(size)
        stream.read(buffer)
        stream.close()
        val jsonString = String(buffer, Charsets.UTF_8)
        val content = GsonInstrumentation.fromJson(gson, StringReader(jsonString), CountryList::class.java)
        return Response.success(content)
    }
}
