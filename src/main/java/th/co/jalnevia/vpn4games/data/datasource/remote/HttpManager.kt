/*
 * Builds and caches the Retrofit ApiService, starting from a saved custom domain or the first
 * seeded domain, and rebuilds it whenever changeDomain is called with a new base URL.
 */
package th.co.jalnevia.vpn4games.data.datasource.remote

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import th.co.jalnevia.vpn4games.UserPreferences
import th.co.jalnevia.vpn4games.db.Domain

@Singleton
class HttpManager @Inject constructor(
    @ApplicationContext appContext: Context,
    private val interceptor: ClientAPIInterceptor
) {
    private var instance: ApiService? = null
    private var baseUrl: String
    fun getInstance(): ApiService {
        if (instance == null) changeDomain(baseUrl)
        return instance!!
    }

    /**
     * Services fetched earlier keep their old base URL; only later getInstance calls see the new
     * one.
     */
    fun changeDomain(url: String) {
        baseUrl = validateUrl(url)
        instance = getRetrofitInstance(baseUrl)
    }

    private fun getRetrofitInstance(url: String): ApiService {
        val httpClient = OkHttpClient.Builder().addInterceptor(interceptor).build()
        return Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiService::class.java)
    }

    private fun validateUrl(url: String): String {
        // Retrofit rejects a base URL without a trailing slash, so "x" becomes "x/" while "x/" is
        // kept.
        return if (!url.endsWith("/")) "$url/" else url
    }

    init {
        // first() throws if the seeded list is empty.
        baseUrl = UserPreferences.customAPIDomain ?: Domain.seedData(appContext).first().url
        baseUrl = validateUrl(baseUrl)
    }
}
