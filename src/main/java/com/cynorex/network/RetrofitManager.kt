package com.cynorex.network

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds one Retrofit per host key ("App", "Upload", ...) from the base URLs handed to changeHost,
 * and runs service calls: the call itself on the IO dispatcher, the callbacks on the scope's
 * dispatcher (main by default).
 *
 * request: success when the success check passes, fail otherwise, then callback with every
 * result; an exception goes to errorHandler (or the one set by setErrorHandler). A result that
 * arrives after the scope was cancelled goes to cancel only.
 */
object RetrofitManager {

    val instance: RetrofitManager
        get() = this

    private var clientProvider: (() -> OkHttpClient)? = null
    private var errorHandler: (Exception) -> Unit = {}
    private var successChecker: (Any?) -> Boolean = { true }

    private val hosts = ConcurrentHashMap<String, String>()
    private val retrofits = ConcurrentHashMap<String, Retrofit>()
    private var defaultHost = "App"

    fun setClientProvider(provider: () -> OkHttpClient) {
        clientProvider = provider
        retrofits.clear()
    }

    fun setErrorHandler(handler: (Exception) -> Unit) {
        errorHandler = handler
    }

    fun setSuccessChecker(checker: (Any?) -> Boolean) {
        successChecker = checker
    }

    /**
     * Replaces the base URL of each host key given; a key not given keeps its old URL.
     */
    fun changeHost(hostMap: Map<String, String>, defaultHost: String) {
        hostMap.forEach { (key, url) ->
            if (url.isNotBlank()) {
                hosts[key] = url
                retrofits.remove(key)
            }
        }
        this.defaultHost = defaultHost
    }

    private fun retrofit(host: String): Retrofit {
        val key = host.ifEmpty { defaultHost }
        return retrofits.getOrPut(key) {
            val baseUrl = hosts[key] ?: throw IllegalStateException("no host for $key, please invoke changeHost")
            val client = clientProvider?.invoke() ?: OkHttpClient()
            Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    fun <T> getService(serviceClazz: Class<T>, host: String = ""): T {
        return retrofit(host).create(serviceClazz)
    }

    private fun <R> isSuccess(result: R, successStrategy: ((R) -> Boolean)?): Boolean {
        return successStrategy?.invoke(result) ?: successChecker(result)
    }

    /**
     * Calls the service, retrying on an exception while the retry strategy gives a delay (in
     * seconds) other than -1.
     */
    private suspend fun <T, R> call(
        serviceClazz: Class<T>,
        reqAction: suspend T.() -> R,
        host: String,
        retryStrategyClass: Class<out RetryStrategy<R>>?
    ): R {
        val retry = retryStrategyClass?.newInstance()
        while (true) {
            try {
                val result = withContext(Dispatchers.IO) { getService(serviceClazz, host).reqAction() }
                val wait = retry?.onResult(result) ?: -1
                if (wait < 0) return result
                delay(wait * 1000L)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val wait = retry?.onError(e) ?: -1
                if (wait < 0) throw e
                delay(wait * 1000L)
            }
        }
    }

    fun <T, R> request(
        serviceClazz: Class<T>,
        reqAction: suspend T.() -> R,
        success: (R) -> Unit = {},
        fail: ((R) -> Unit)? = {},
        callback: ((R) -> Unit)? = null,
        cancel: (R) -> Unit = {},
        errorHandler: ((Exception) -> Unit)? = null,
        scope: CoroutineScope = MainScope(),
        host: String = "",
        retryStrategyClass: Class<out RetryStrategy<R>>? = null,
        successStrategy: ((R) -> Boolean)? = null,
        isInterceptResult: Boolean = true
    ): Job {
        return scope.launch {
            val result = try {
                call(serviceClazz, reqAction, host, retryStrategyClass)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                (errorHandler ?: this@RetrofitManager.errorHandler).invoke(e)
                return@launch
            }
            if (!isActive) {
                cancel(result)
                return@launch
            }
            // An intercepted result (e.g. an expired login) reaches neither success nor fail.
            if (!isInterceptResult || !InterceptStrategy.execute(result)) {
                if (isSuccess(result, successStrategy)) success(result) else fail?.invoke(result)
            }
            callback?.invoke(result)
        }
    }

    /**
     * Starts the call at once; the Deferred gives successBack's value for a result that passes
     * the check, otherwise failBack's value for the exception (a failed check becomes a
     * ResponseException holding the result).
     */
    fun <T, R, V> requestAsync(
        serviceClazz: Class<T>,
        reqAction: suspend T.() -> R,
        successBack: (R) -> V,
        failBack: (Exception) -> V,
        scope: CoroutineScope = MainScope(),
        host: String = "",
        isSuccess: ((R) -> Boolean)? = null,
        showToast: Boolean = true
    ): Deferred<V> {
        return scope.async {
            try {
                val result = call(serviceClazz, reqAction, host, null)
                if (isSuccess(result, isSuccess)) successBack(result) else failBack(ResponseException(result))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (showToast) errorHandler(e)
                failBack(e)
            }
        }
    }

    /**
     * requestAsync with its own callback for a result that fails the check: fail gives the value
     * for such a result, failBack the value for an exception.
     */
    fun <T, R, V> requestAsync(
        serviceClazz: Class<T>,
        reqAction: suspend T.() -> R,
        successBack: (R) -> V,
        fail: (R) -> V,
        failBack: (Exception) -> V,
        scope: CoroutineScope = MainScope(),
        host: String = "",
        isSuccess: ((R) -> Boolean)? = null,
        showToast: Boolean = true
    ): Deferred<V> {
        return scope.async {
            try {
                val result = call(serviceClazz, reqAction, host, null)
                if (isSuccess(result, isSuccess)) successBack(result) else fail(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (showToast) errorHandler(e)
                failBack(e)
            }
        }
    }

    /**
     * The blocking form of requestAsync, for callers already off the main thread.
     */
    fun <T, R, V> requestSync(
        serviceClazz: Class<T>,
        reqAction: suspend T.() -> R,
        successBack: (R) -> V,
        failBack: (Exception) -> V,
        host: String = "",
        isSuccess: ((R) -> Boolean)? = null,
        showToast: Boolean = true
    ): V {
        return runBlocking {
            try {
                val result = call(serviceClazz, reqAction, host, null)
                if (isSuccess(result, isSuccess)) successBack(result) else failBack(ResponseException(result))
            } catch (e: Exception) {
                if (showToast) errorHandler(e)
                failBack(e)
            }
        }
    }

    /**
     * A result that failed the success check, handed to failBack.
     */
    class ResponseException(val result: Any?) : Exception("response failed: $result")
}
