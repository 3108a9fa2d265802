/*
 * Each invoke call returns a newly constructed OkHttpClient with default settings; no client is
 * kept.
 */
package app.imageloader;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class OkHttpClientSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return new OkHttpClient();
    }
}
