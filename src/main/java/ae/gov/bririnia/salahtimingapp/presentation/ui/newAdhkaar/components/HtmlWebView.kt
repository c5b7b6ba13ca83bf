package ae.gov.bririnia.salahtimingapp.presentation.ui.newAdhkaar.components

import ae.gov.bririnia.salahtimingapp.BuildConfig
import ae.gov.bririnia.salahtimingapp.presentation.utils.WebViewImageCache

import android.graphics.Color
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows one server HTML slide. Relative URLs resolve against ADHKAAR_BASE_URL and image requests go
 * through [imageCache] when one is given. The WebView is transparent, has no scrollbars and takes
 * no focus, so the TV D-pad never enters it. The HTML is loaded again only when it changes.
 */
@Composable
fun HtmlWebView(
    htmlContent: String,
    imageCache: WebViewImageCache? = null,
    modifier: Modifier = Modifier
) {
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setBackgroundColor(Color.TRANSPARENT)
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                isFocusable = false
                isFocusableInTouchMode = false
                webViewClient = object : WebViewClient() {
                    override fun shouldInterceptRequest(
                        view: WebView,
                        request: WebResourceRequest
                    ): WebResourceResponse? {
                        return imageCache?.intercept(request) ?: super.shouldInterceptRequest(view, request)
                    }
                }
            }
        },
        update = { webView ->
            // The screen recomposes every second for the clock, so the tag keeps the same slide
            // from being reloaded (and flickering) on each tick.
            if (webView.tag != htmlContent) {
                webView.tag = htmlContent
                webView.loadDataWithBaseURL(BuildConfig.ADHKAAR_BASE_URL, htmlContent, "text/html", "UTF-8", null)
            }
        },
        onRelease = { webView -> webView.destroy() }
    )
}
