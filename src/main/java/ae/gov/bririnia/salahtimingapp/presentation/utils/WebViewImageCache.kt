package ae.gov.bririnia.salahtimingapp.presentation.utils

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString.Companion.encodeUtf8

/**
 * Images in the adhkaar HTML are fetched once through the shared OkHttpClient and kept under
 * cacheDir/webview_images, so slides that come back every few seconds do not download them again
 * and still show offline. Anything that is not an http(s) image is left to the WebView (null).
 */
@Singleton
class WebViewImageCache @Inject constructor(
    private val okHttpClient: OkHttpClient,
    @ApplicationContext private val context: Context
) {

    private val cacheDir: File by lazy { File(context.cacheDir, CACHE_DIR_NAME).apply { mkdirs() } }

    /**
     * Called from WebViewClient.shouldInterceptRequest, on the WebView's I/O thread, so the
     * blocking download is allowed here.
     */
    fun intercept(request: WebResourceRequest): WebResourceResponse? {
        if (request.method != "GET") return null
        val accept = request.requestHeaders["Accept"] ?: request.requestHeaders["accept"]
        return intercept(request.url.toString(), accept?.startsWith("image/") == true)
    }

    fun intercept(url: String, acceptsImage: Boolean = false): WebResourceResponse? {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        val isImage = mimeType?.startsWith("image/") ?: acceptsImage
        if (!isImage) return null

        val file = File(cacheDir, url.encodeUtf8().sha256().hex())
        if (!file.exists() && !download(url, file)) return null
        return WebResourceResponse(mimeType ?: "image/*", null, file.inputStream())
    }

    /**
     * Writes to a temporary file first and renames it, so a failed or parallel download never
     * leaves a half-written image behind.
     */
    private fun download(url: String, target: File): Boolean {
        return try {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return false
                val temp = File.createTempFile(target.name, ".tmp", cacheDir)
                temp.outputStream().use { output -> body.byteStream().copyTo(output) }
                val moved = temp.renameTo(target)
                if (!moved) temp.delete()
                moved || target.exists()
            }
        } catch (e: Exception) {
            android.util.Log.w(TAG, "Could not fetch image: $url", e)
            false
        }
    }

    companion object {
        private const val CACHE_DIR_NAME = "webview_images"
        private const val TAG = "WebViewImageCache"
    }
}
