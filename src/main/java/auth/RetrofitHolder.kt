/*
 * Holds a mutable, nullable Retrofit instance that callers set and read.
 */
package auth

import retrofit2.Retrofit

class RetrofitHolder {
    var retrofit: Retrofit? = null
}
