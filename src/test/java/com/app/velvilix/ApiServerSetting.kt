package com.app.velvilix

import app.di.AppComponent
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/** Points the app's API client (Retrofit over the settings' server address) at [address]: every request goes there. */
fun pointApiAt(address: InetSocketAddress) {
    val component = (RuntimeEnvironment.getApplication() as VelvilixApp).generatedComponent() as AppComponent
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.newBuilder().scheme("http").host(address.hostString).port(address.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }.build()
    val retrofit = component.retrofit.get().newBuilder().client(client).build()
    AppComponent::class.java.getField("retrofit").apply { isAccessible = true }
        .set(component, dagger.internal.Provider { retrofit })
}
