/*
 * Registers Koin bindings that build two Retrofit API interfaces, one for authenticated and one
 * for public calls, sharing the singleton interceptors and Gson converter. Each API asks the
 * OkHttp builder factory for its own builder, appends its interceptor list and builds a client,
 * which createRetrofit wraps. The builder factory sets timeouts and, when both system properties
 * are set, first adds an interceptor that reroutes listed hosts to the configured backend. That
 * rerouting interceptor therefore sits ahead of the auth and public interceptors in each client's
 * chain.
 */
package com.mitavik.ad.s1.presentation.di

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.PublicApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.interceptors.AuthInterceptor
import com.mitavik.ad.s1.data.datasources.api.rest.interceptors.PublicInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Read by createRetrofit for the base URL and by callbackHostsInterceptor for the rerouting
 * target; when unset, the default base URL is used and no rerouting happens.
 */
const val BACKEND_URL_PROPERTY = "mitavik.backend.url"

/**
 * Hosts (comma-separated) whose requests, such as payment callbacks, go to the backend that
 * BACKEND_URL_PROPERTY names instead, e.g. "api.booking.example" for a backend on this machine.
 */
const val CALLBACK_HOSTS_PROPERTY = "mitavik.callback.hosts"

val networkModule = module {

    // HttpLoggingInterceptor
    single {
        HttpLoggingInterceptor().apply {
            this.level = HttpLoggingInterceptor.Level.BODY
        }
    }

    // RequestInterceptor
    single {
        AuthInterceptor(get())
    }
    single {
        PublicInterceptor(context = androidContext())
    }

    // gson converter
    single { GsonConverterFactory.create(Gson()) }

    //Auth Api
    single {
        // get() runs the builder factory below, so this client gets a fresh builder and its
        // interceptors do not reach the public client.
        val okhttpClient =
            get<OkHttpClient.Builder>().apply {
                // Appended after any rerouting interceptor, in the order auth then public; the
                // logging interceptor is dropped because debugInterceptors returns an empty list.
                interceptors().addAll(
                    authInterceptors(
                        loggingInterceptor = get(),
                        authInterceptor = get(),
                        publicInterceptor = get()
                    )
                )
            }.build()
        createRetrofit(okhttpClient, get()).create(AuthApiFunctions::class.java)
    }

    //Public Api
    single {
        val okhttpClient =
            get<OkHttpClient.Builder>().apply {
                interceptors().addAll(
                    publicInterceptors(
                        loggingInterceptor = get(),
                        publicInterceptor = get()
                    )
                )
            }.build()
        createRetrofit(okhttpClient, get()).create(PublicApiFunctions::class.java)
    }

    // Must stay a factory: a single shared builder would collect both APIs' interceptor lists.
    factory {
        // 30 seconds becomes 30000 milliseconds, also used for the write timeout.
        val connectTimeOut = TimeUnit.SECONDS.toMillis(30)
        val readTimeOut = TimeUnit.SECONDS.toMillis(30)

        OkHttpClient()
            .newBuilder()
            .connectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
            .writeTimeout(readTimeOut, TimeUnit.MILLISECONDS)
            .apply { callbackHostsInterceptor()?.let { addInterceptor(it) } }
    }
}

/** Sends requests to the hosts of CALLBACK_HOSTS_PROPERTY to the backend of BACKEND_URL_PROPERTY. */
private fun callbackHostsInterceptor(): Interceptor? {
    // No interceptor is added when the property is missing or not a parseable URL.
    val backend = System.getProperty(BACKEND_URL_PROPERTY)?.toHttpUrlOrNull() ?: return null
    // Each host is compared as an exact string after splitting on commas, with no trimming.
    val hosts = System.getProperty(CALLBACK_HOSTS_PROPERTY)?.split(",") ?: return null
    return Interceptor { chain ->
        val url = chain.request().url
        if (url.host !in hosts) chain.proceed(chain.request())
        else chain.proceed(chain.request().newBuilder()
            .url(url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()).build())
    }
}

private fun authInterceptors(
    loggingInterceptor: HttpLoggingInterceptor,
    authInterceptor: AuthInterceptor,
    publicInterceptor: PublicInterceptor
): List<Interceptor> = listOf(authInterceptor, publicInterceptor) + debugInterceptors(loggingInterceptor)

private fun publicInterceptors(
    loggingInterceptor: HttpLoggingInterceptor,
    publicInterceptor: PublicInterceptor
): List<Interceptor> = listOf(publicInterceptor) + debugInterceptors(loggingInterceptor)

// Debug interceptors are never added to the clients
private fun <T> debugInterceptors(
    vararg debugInterceptor: T
): List<T> = emptyList()

/**
 * Both APIs share this base URL and converter. Only the OkHttp client differs. The system
 * property BACKEND_URL_PROPERTY points the app at another backend, such as one on this machine.
 */
private fun createRetrofit(
    okhttpClient: OkHttpClient,
    converterFactory: GsonConverterFactory
): Retrofit = Retrofit.Builder()
    .baseUrl(System.getProperty(BACKEND_URL_PROPERTY) ?: "https://backend.example/")
    .client(okhttpClient)
    .addConverterFactory(converterFactory)
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .build()
