package com.pelridor.abcpay

import android.os.Message
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.util.WeakHashMap

/**
 * The device's part of a WebView, which Robolectric does not render: loads the page the app loads
 * (from this machine only), shows its text and form fields, lets the user type into a field (by its
 * name) and tap a button or link (by its text), submitting the form or following the link as a
 * browser would (a page's self-submitting form is submitted, a link to a new window goes to the app's
 * WebChromeClient), and tells the app's WebViewClient of each page it opens.
 */
class WebPages {
    private class Page(var url: String?, var html: String) {
        val values = HashMap<String, String>()
    }

    private val pages = WeakHashMap<WebView, Page>()
    private val seen = WeakHashMap<WebView, List<Any?>>()

    /** Loads what the app asked the WebView for since the last look. */
    fun load(view: WebView) {
        page(view)
    }

    /** The page the WebView shows now, loading what the app asked for since the last look. */
    private fun page(view: WebView): Page? {
        val shadow = shadowOf(view)
        val loads = listOf<Any?>(shadow.lastLoadedUrl, shadow.lastLoadDataWithBaseURL, shadow.lastLoadData)
        val before = seen.put(view, loads) ?: listOf(null, null, null)
        when {
            loads[0] !== before[0] -> open(view, "GET", shadow.lastLoadedUrl, shadow.lastAdditionalHttpHeaders.orEmpty(), null)
            loads[1] !== before[1] -> shown(view, Page(null, shadow.lastLoadDataWithBaseURL.data))
            loads[2] !== before[2] -> shown(view, Page(null, shadow.lastLoadData.data))
        }
        return pages[view]
    }

    /** The visible text of the page, its fields as "[web input NAME] = "VALUE"" and its buttons' labels. */
    fun texts(view: WebView): List<String> {
        val page = page(view) ?: return emptyList()
        var html = page.html.replace(Regex("(?is)<(script|style|head)[^>]*>.*?</\\1>"), "")
        html = html.replace(Regex("(?is)<input([^>]*)>")) { m ->
            val a = attributes(m.groupValues[1])
            when (a["type"] ?: "text") {
                "hidden" -> ""
                "submit", "button" -> "\n" + (a["value"] ?: "Submit") + "\n"
                else -> "\n[web input ${a["name"]}] = \"${page.values[a["name"]] ?: a["value"] ?: ""}\"\n"
            }
        }
        html = html.replace(Regex("(?i)<br\\s*/?>|</(p|h\\d|div|li|tr|form|button|a)>|<(form|button|a)[^>]*>"), "\n")
        return html.replace(Regex("<[^>]*>"), "").split("\n").map { unescape(it).trim() }.filter { it.isNotEmpty() }
    }

    /** Types into the page's input named [name]; false when no shown page has one. */
    fun type(views: List<WebView>, name: String, text: String): Boolean {
        for (view in views) {
            val page = page(view) ?: continue
            if (Regex("(?is)<input[^>]*name=\"${Regex.escape(name)}\"").containsMatchIn(page.html)) {
                page.values[name] = text
                return true
            }
        }
        return false
    }

    /** Taps the submit button or link labelled [label]; false when no shown page has one. */
    fun tap(views: List<WebView>, label: String): Boolean {
        for (view in views) {
            val page = page(view) ?: continue
            for (form in Regex("(?is)<form([^>]*)>(.*?)</form>").findAll(page.html)) {
                val inputs = Regex("(?is)<input([^>]*)>").findAll(form.groupValues[2]).map { attributes(it.groupValues[1]) }.toList()
                val button = inputs.firstOrNull { it["type"] == "submit" && it["value"] == label } ?: continue
                val fields = inputs.filter { it["name"] != null && (it["type"] !in listOf("submit", "button") || it === button) }
                    .joinToString("&") { enc(it["name"]!!) + "=" + enc(page.values[it["name"]] ?: it["value"] ?: "") }
                val form_ = attributes(form.groupValues[1])
                val action = resolve(page.url, form_["action"] ?: "")
                if ((form_["method"] ?: "GET").equals("POST", true)) open(view, "POST", action, emptyMap(), fields)
                else open(view, "GET", action.substringBefore('?') + "?" + fields, emptyMap(), null)
                return true
            }
            for (link in Regex("(?is)<a([^>]*)>(.*?)</a>").findAll(page.html)) {
                if (unescape(link.groupValues[2].replace(Regex("<[^>]*>"), "")).trim() != label) continue
                val url = resolve(page.url, attributes(link.groupValues[1])["href"] ?: "")
                if (attributes(link.groupValues[1])["target"] == "_blank" && view.settings.supportMultipleWindows()) {
                    shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url))
                    shadowOf(view).webChromeClient?.onCreateWindow(view, false, true, Message.obtain())
                    return true
                }
                @Suppress("DEPRECATION")
                if (shadowOf(view).webViewClient?.shouldOverrideUrlLoading(view, url) == true) return true
                open(view, "GET", url, emptyMap(), null)
                return true
            }
        }
        return false
    }

    /** Loads a page from this machine as the WebView would, following redirects, and tells the app's client. */
    private fun open(view: WebView, method: String, start: String, headers: Map<String, String>, form: String?) {
        var url = start
        var html: String
        var verb = method
        var body = form
        while (true) {
            if (!Regex("^https?://(127\\.0\\.0\\.1|localhost)[:/].*").matches(url)) {
                html = "<p>(this device reaches no host outside this machine: $url)</p>"
                break
            }
            val c = URL(url).openConnection() as HttpURLConnection
            c.instanceFollowRedirects = false
            c.requestMethod = verb
            for ((k, v) in headers) c.setRequestProperty(k, v)
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                c.outputStream.use { it.write(body!!.toByteArray()) }
            }
            val location = c.getHeaderField("Location")
            if (c.responseCode in 300..399 && location != null) {
                url = resolve(url, location)
                verb = "GET"
                body = null
                continue
            }
            html = ((if (c.responseCode >= 400) c.errorStream else c.inputStream)?.use { String(it.readBytes()) }) ?: ""
            break
        }
        shadowOf(view).webViewClient?.onPageStarted(view, url, null)
        shown(view, Page(url, html))
        shadowOf(view).webViewClient?.onPageFinished(view, url)
    }

    /** Shows a page; one whose script submits its form at once (document.NAME.submit()) goes on to the form's answer. */
    private fun shown(view: WebView, page: Page) {
        pages[view] = page
        val form = Regex("(?is)<form([^>]*)>(.*?)</form>").findAll(page.html).firstOrNull {
            val name = attributes(it.groupValues[1])["name"]
            name != null && page.html.contains("document.$name.submit()")
        } ?: return
        val fields = Regex("(?is)<input([^>]*)>").findAll(form.groupValues[2]).map { attributes(it.groupValues[1]) }
            .filter { it["name"] != null }.joinToString("&") { enc(it["name"]!!) + "=" + enc(it["value"] ?: "") }
        val a = attributes(form.groupValues[1])
        val action = resolve(page.url, a["action"] ?: "")
        if ((a["method"] ?: "GET").equals("POST", true)) open(view, "POST", action, emptyMap(), fields)
        else open(view, "GET", action.substringBefore('?') + "?" + fields, emptyMap(), null)
    }

    private fun attributes(text: String): Map<String, String> =
        Regex("(\\w+)\\s*=\\s*\"([^\"]*)\"").findAll(text).associate { it.groupValues[1].lowercase() to unescape(it.groupValues[2]) }

    private fun resolve(base: String?, href: String): String = if (base == null) href else URI(base).resolve(href).toString()

    private fun enc(text: String) = URLEncoder.encode(text, "UTF-8")

    private fun unescape(text: String) =
        text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
}
