/*
 * Builds Retrofit service clients for the app's server APIs, plus the URLs of downloadable files
 * and images. Each factory method makes a new OkHttpClient through okHttpClient, which adds the
 * caller's interceptors, then the shared redacting logging interceptor, then fixed timeouts.
 * zyRetrofit wraps that client with a base URL read from the current ServerEnvironment at call
 * time, an RxJava2 call adapter on the io scheduler, and the given converters. Most services add
 * GoHeadersProvider and JsonResponseUnwrapInterceptor, a Gson from gsonBuilder, and
 * QueryConverterFactory. The URL helpers read the last selected tenant from UserDefaults, and
 * NetworkLogger uses this class's lock and length limit.
 */
package com.bridabex.subtemp.services

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridabex.networking.ServerEnvironment
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.app.getCurrent
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.services.common.CommonService
import com.bridabex.subtemp.services.common.GoHeadersProvider
import com.bridabex.subtemp.services.email.EmailServices
import com.bridabex.subtemp.services.fcmtoken.UploadAPNSService
import com.bridabex.subtemp.services.license.LicenseAgreementService
import com.bridabex.subtemp.services.ranges.RangesConfigService
import com.bridabex.subtemp.services.recognition.NeuralNetworkRecognitionServices
import com.bridabex.subtemp.services.sense.SensorsServices
import com.bridabex.subtemp.services.sheets.SheetsService
import com.bridabex.subtemp.services.sheets.SheetsServiceHeadersProvider
import com.bridabex.subtemp.services.temperatures.TemperatureConfigService
import com.bridabex.subtemp.services.timers.TimersService
import com.bridabex.subtemp.sync.TemperatureServices
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.temperature.models.Temperature
import com.bridabex.utils.system.AppFlavor
import retrofit2.converter.gson.GsonConverterFactory as GsonConverters
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory as RxCallAdapterFactory
import io.reactivex.schedulers.Schedulers as RxSchedulers

class RestClientFactory {

    companion object {

        /**
         * Base for product image URLs while Preferences.isNomeLoginMode is true;
         * productImageNameUrl joins it to the name with one slash.
         */
        private const val nomePicturesBaseUrl = "https://pictures.example"

        // Serializes writes of network log messages
        internal val lock = Any()

        // Network log messages are cut to this many characters
        internal const val MAX_LOG_LENGTH = 2000

        /**
         * HTTP logging interceptor for request/response logging
         */
        val httpLoggingInterceptor: RedactingLoggingInterceptor =
            RedactingLoggingInterceptor(NetworkLogger, true, true, 1000L)
                    .apply {
                        // One interceptor instance is shared by every client that okHttpClient
                        // builds, so these three header names are marked for redaction in all
                        // network logs.
                        redactHeader("token")
                        redactHeader("Authorization")
                        redactHeader("BasicAuthentication")
                    }

        /**
         * Make a server GSON builder object that includes a number of
         * resources for dealing with the server.
         *
         * @return Returns the GsonBuilder.
         */
        private val gsonBuilder: GsonBuilder
            get() {
                // A new builder is made on every read of gsonBuilder, so a change one caller
                // makes, such as the Expose-only exclusion in timersService, does not reach other
                // clients.
                val gsonBuilder = GsonBuilder()
                        .registerTypeAdapter(Date::class.java, DateSerializer())
                        .registerTypeAdapter(Date::class.java, DateDeserializer())
                // Temperature values are parsed through TemperatureDeserializer by every client
                // whose Gson comes from this builder.
                gsonBuilder.registerTypeAdapter(Temperature::class.java, TemperatureDeserializer())
                return gsonBuilder
            }

        /**
         * Returns a new client on each call; with all defaults it has only the logging interceptor
         * and the timeouts, which is what downloadFileService uses.
         */
        private fun okHttpClient(
            interceptors: List<Interceptor> = emptyList(),
            protocols: List<Protocol> = emptyList(),
            configure: OkHttpClient.Builder.() -> Unit = {}
        ): OkHttpClient {
            // configure runs first through also, so the timeouts below replace any timeouts it
            // sets, and any interceptors it adds come before those from the list.
            return OkHttpClient.Builder().also(configure).apply {
                // Example: a response that stalls for more than 20 seconds between reads fails,
                // while each write of a request body may wait up to 240 seconds.
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(10, TimeUnit.SECONDS)
                writeTimeout(240, TimeUnit.SECONDS)

                // OkHttp runs application interceptors in the order they were added, so the first
                // one in the list sees the request first and the response last.
                for (interceptor in interceptors) {
                    addInterceptor(interceptor)
                }

                // Added last, the logging interceptor is the innermost application interceptor: it
                // logs requests after the caller's interceptors have changed them, for example by
                // adding headers, and logs responses before those interceptors handle them.
                addInterceptor(httpLoggingInterceptor)

                if (protocols.isNotEmpty()) {
                    protocols(protocols)
                }
            }
                    .build()
        }

        /**
         * The baseUrl default is evaluated on each call, so a client made after the server
         * environment changes uses the new host, while clients made earlier keep the old one.
         */
        private fun zyRetrofit(
            client: OkHttpClient,
            gson: Gson? = null,
            converterFactories: List<Converter.Factory> = emptyList(),
            baseUrl: String = ServerEnvironment.getCurrent().zyHostname
        ): Retrofit {
            // Retrofit rejects a base URL whose path does not end in a slash; the call adapter
            // makes RxJava2 return types subscribe on the io scheduler.
            val build = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxCallAdapterFactory.createWithScheduler(RxSchedulers.io()))

            // Retrofit tries converter factories in the order they were added, so the Gson
            // converter, when one is given, comes before every factory in converterFactories.
            gson?.let { g ->
                build.addConverterFactory(GsonConverters.create(g))
            }

            // uploadAPNSService passes no gson and lists GsonConverters.create() here, so its JSON
            // converter is a default Gson without the Date and Temperature adapters, placed after
            // QueryConverterFactory.
            for (factory in converterFactories) {
                build.addConverterFactory(factory)
            }

            return build.build()
        }

        /**
         * Uses the plain client, with no header or unwrap interceptor and only logging and the
         * timeouts, against the current host.
         */
        fun downloadFileService(): DownloadFileService {
            return zyRetrofit(okHttpClient())
                    .create(DownloadFileService::class.java)
        }

        @JvmStatic
        fun neuralNetworkRecognitionServicesClient(): NeuralNetworkRecognitionServices {
            // Parses with a default Gson() instead of gsonBuilder, so Date and Temperature fields
            // get no custom adapter here.
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = Gson(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(NeuralNetworkRecognitionServices::class.java)
        }

        @JvmStatic
        fun commonServicesClient(): CommonService {
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(CommonService::class.java)
        }

        @JvmStatic
        fun notificationServicesClient(): NotificationServices {
            // Like neuralNetworkRecognitionServicesClient, this uses a default Gson() without the
            // custom adapters.
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = Gson(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(NotificationServices::class.java)
        }

        @JvmStatic
        fun rangesConfigServicesClient(): RangesConfigService {
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(RangesConfigService::class.java)
        }

        @JvmStatic
        fun uploadAPNSService(): UploadAPNSService {
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                converterFactories = listOf(QueryConverterFactory.create(), GsonConverters.create())
            )
                    .create(UploadAPNSService::class.java)
        }

        fun temperatureService(): TemperatureServices {
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(TemperatureServices::class.java)
        }

        @JvmStatic
        fun timersService(): TimersService {
            // This client has no JsonResponseUnwrapInterceptor and no QueryConverterFactory, and
            // its Gson reads and writes only fields marked with @Expose.
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider())
                ),
                gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create()
            )
                    .create(TimersService::class.java)
        }

        fun sensorsService(): SensorsServices {
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(SensorsServices::class.java)
        }

        fun settingsService(): SettingsService {
            // Unlike the other Go-header clients, its responses do not pass through
            // JsonResponseUnwrapInterceptor.
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(SettingsService::class.java)
        }

        fun licenseAgreementService(): LicenseAgreementService {
            // The list is mutable because the header interceptor depends on the app flavor;
            // JsonResponseUnwrapInterceptor is then appended after it in every case.
            val interceptors = mutableListOf<Interceptor>()

            // Go uses GoHeadersProvider, Boha uses a HeaderInterceptor built from bohaHeaders for
            // the app context, and any other flavor sends no extra header interceptor.
            when (AppFlavor.getCurrent()) {
                AppFlavor.Go -> interceptors.add(GoHeadersProvider())
                AppFlavor.Boha -> interceptors.add(RetrofitHelper.HeaderInterceptor(SubwayServiceClient.bohaHeaders(SubWayApplication.getAppContext())))
                else -> { }
            }

            interceptors.add(JsonResponseUnwrapInterceptor())

            return zyRetrofit(
                client = okHttpClient(
                    interceptors = interceptors
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(LicenseAgreementService::class.java)
        }

        @JvmStatic
        fun temperatureConfigServicesClient(): TemperatureConfigService {
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(GoHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(TemperatureConfigService::class.java)
        }

        fun emailService(): EmailServices {
            // Email uses the old-API Retrofit, which is built anew on each call.
            return zyOldApisRetrofit()
                    .create(EmailServices::class.java)
        }

        @JvmStatic
        fun sheetsServicesClient(): SheetsService {
            // SheetsServiceHeadersProvider takes the place of GoHeadersProvider; the rest matches
            // the common setup.
            return zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(SheetsServiceHeadersProvider(), JsonResponseUnwrapInterceptor())
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )
                    .create(SheetsService::class.java)
        }

        /**
         * A generic Retrofit for callers that create their own service interfaces:
         * NetworkConnectivityInterceptor runs before the headers, and the only difference from
         * zyOldApisRetrofit is the false passed to GoHeadersProvider.
         */
        fun zyNewApisRetrofit(): Retrofit =
            zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(
                        NetworkConnectivityInterceptor(),
                        GoHeadersProvider(false),
                        JsonResponseUnwrapInterceptor()
                    )
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )

        fun zyOldApisRetrofit(): Retrofit =
            zyRetrofit(
                client = okHttpClient(
                    interceptors = listOf(
                        NetworkConnectivityInterceptor(),
                        GoHeadersProvider(true),
                        JsonResponseUnwrapInterceptor()
                    )
                ),
                gson = gsonBuilder.create(),
                converterFactories = listOf(QueryConverterFactory.create())
            )

        @JvmStatic
        fun imageRecognitionDownloadFile(): String {
            // Picks the training archive by the last selected tenant; a null tenant does not match
            // and gets the second path.
            val currentStoreName = getLastSelectedTenant(UserDefaults())
            return if (currentStoreName == Tenant.jerseyMikesSubs) {
                ServerEnvironment.getCurrent().zyHostname + "/CommonData/SubTemp/Measurementimages/training/Android_ChainB_Feb_13_2020.zip"
            } else {
                ServerEnvironment.getCurrent().zyHostname + "/CommonData/SubTemp/Measurementimages/training/android_chaina_aug_13_2019.zip"
            }
        }

        @JvmStatic
        fun productImageNameUrl(name: String?): String {
            val finalUrl: String

            // A null name gives an empty string, not a URL.
            if (name == null) return ""
            var imageFilePathName = name

            // In this mode the name is used as given, with no tenant folder and no @2x.png suffix.
            if (Preferences.isNomeLoginMode) {
                finalUrl = nomePicturesBaseUrl + "/" + imageFilePathName
            } else {
                val sb = StringBuilder()

                // The tenant check is case-sensitive while the common check ignores case, so
                // "Tenant/x" goes to the else-if branch and gets the tenant id put in front of it.
                if (name.startsWith("tenant/")) {
                    val tenantId = getLastSelectedTenant(UserDefaults())?.tenantId ?: ""

                    // replace swaps every occurrence of "tenant" in the path, not only the prefix;
                    // for example, id 42 and "tenant/logo" give "42/logo".
                    imageFilePathName = imageFilePathName.replace("tenant", tenantId)
                } else if (!name.startsWith("common/", ignoreCase = true)) {
                    // Path is neither common nor tenant-prefixed: put it under the tenant's folder
                    val tenantId = getLastSelectedTenant(UserDefaults())?.tenantId ?: ""

                    imageFilePathName = "$tenantId/$name"
                }

                sb.append(imageFilePathName).append("@2x.png")

                finalUrl = ServerEnvironment.getCurrent().zyHostname + "/commondata/goventory/images/" + sb.toString()
            }

            return finalUrl
        }

        @JvmStatic
        fun countryFlagUrl(countryCode: String): String =
            ServerEnvironment.getCurrent().zyHostname + "Images/CountryFlags/" + countryCode + "@2x.png"

        @JvmStatic
        fun tenantLogoUrl(logoImageFileName: String): String {
            val tenantId = getLastSelectedTenant(UserDefaults())?.tenantId
            // Logos sit in the selected tenant's folder under the same image path that
            // productImageNameUrl uses, without the @2x.png suffix.
            return ServerEnvironment.getCurrent().zyHostname + "/commondata/goventory/images/" + tenantId + "/" + logoImageFileName
        }
    }
}
