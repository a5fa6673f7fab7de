/*
 * Sends one form request on its own thread: it encodes the pairs, writes them as the body, reads
 * the response code and disconnects. Any exception, timeouts included, ends the thread silently.
 */
package network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Sends keys and values as a form (application/x-www-form-urlencoded) to url with the given method.
 * A failed request is dropped.
 */
class HttpPostThread(val url: String, val method: String, val keys: Array<String>, val values: Array<String>) : Thread() {
    override fun run() {
        try {
            // Keys and values pair by index, so a shorter values array throws and drops the
            // request; for example a=1 and b=x y become a=1&b=x+y.
            val body = keys.indices.joinToString("&") {
                URLEncoder.encode(keys[it], "UTF-8") + "=" + URLEncoder.encode(values[it], "UTF-8")
            }
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading the response code completes the exchange and waits for the server's reply,
            // which is not used.
            connection.responseCode
            connection.disconnect()
        } catch (e: Exception) {
        }
    }
}
