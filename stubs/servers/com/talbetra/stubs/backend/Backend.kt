// Stands in for the app's own backend: POST /app/state/api/<action> (multipart text and file parts,
// or a JSON body) dispatched on the part "method", state kept in memory; uploaded files are served
// back under /app/state/api/files/. The session comes in the request header "token" (ApiClient).
// Mails (OTP, temporary PIN) are kept in `mails` for tests to read, and printed.
package com.talbetra.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLConnection
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

typealias Route = Call.() -> Map<String, Any?>

class Upload(val name: String, val bytes: ByteArray)
class Refused(message: String) : Exception(message)

class Call(private val p: Map<String, String>, val files: Map<String, Upload>, val token: String, val user: Backend.User?, val base: String) {
    val me get() = user!!
    val type get() = if (this["type"] == "words") "words" else "video"
    private val limit get() = this["limit"].toIntOrNull() ?: 20
    private val pageNo get() = maxOf(1, this["page"].toIntOrNull() ?: 1)
    operator fun get(key: String) = p[key].orEmpty()
    fun has(key: String) = key in p
    fun int(key: String) = this[key].trim().toIntOrNull() ?: 0
    fun matches(vararg texts: String) = texts.any { it.contains(this["search"].trim(), true) }
    fun <T> page(list: List<T>) = list.drop((pageNo - 1) * limit).take(limit)
    fun more(list: List<*>) = list.size > pageNo * limit
}

object Backend {
    class User(val id: Int, var email: String, var password: String, var name: String, var gender: String, var dob: String, val regDate: String) {
        var mobile = ""; var bio = ""; var photo = ""; var udid = ""; var pin = ""; var tempPin = ""; var otp = ""; var otpVerified = false
        val settings = mutableMapOf("profile" to "1", "notification" to "1", "preference" to "0", "active" to "0",
            "check_in" to "0", "level" to "0", "phase" to "0", "streak_days" to "0")
    }
    class Post(val id: Int, val user: Int, val type: String, val regDate: String) { var description = ""; var att: Att? = null }
    class Att(val id: Int, val url: String, val thumb: String)
    class Comment(val id: Int, val post: Int, val user: Int, val text: String, val regDate: String)
    class Notification(val id: Int, val to: Int, val from: Int, val slug: String, val text: String, val ref: Int, val regDate: String) { var read = false }
    data class Mail(val to: String, val subject: String, val body: String)

    private var seq = 0
    val users = mutableMapOf<Int, User>()
    val sessions = mutableMapOf<String, Int>()
    val devices = mutableMapOf<Pair<Int, String>, Map<String, String>>()
    val posts = mutableMapOf<Int, Post>()
    val likes = mutableMapOf<Pair<Int, Int>, String>()
    val comments = mutableListOf<Comment>()
    val bookmarks = mutableSetOf<Pair<Int, Int>>()
    val hidden = mutableSetOf<Pair<Int, Int>>()
    val views = mutableSetOf<Pair<Int, Int>>()
    val shares = mutableListOf<Triple<Int, Int, String>>()
    val reports = mutableListOf<Triple<Int, Int, String>>()
    val follows = mutableMapOf<Pair<Int, Int>, String>()
    val blocks = mutableSetOf<Pair<Int, Int>>()
    val notifications = mutableListOf<Notification>()
    val mails = mutableListOf<Mail>()
    val pushes = mutableListOf<Map<String, String>>()
    val uploads = mutableMapOf<String, ByteArray>()
    private val seed = File("stubs/servers/com/talbetra/stubs/backend")
    val nfts by lazy {
        JsonParser.parseString(File(seed, "nfts.json").readText()).asJsonArray
            .map { o -> o.asJsonObject.entrySet().associateTo(mutableMapOf()) { it.key to it.value.asString } }
    }
    val audio by lazy {
        File(seed, "audio").listFiles()!!.sorted().onEach { uploads[it.name] = it.readBytes() }
            .map { it.name to date(Date(it.lastModified())) }
    }

    private val routes = mutableMapOf<String, Route>()
    private val publics = mutableSetOf<String>()
    private val gson = GsonBuilder().serializeNulls().create()

    fun on(name: String, public: Boolean = false, route: Route) {
        routes[name] = route
        if (public) publics += name
    }

    init {
        accounts()
        postRoutes()
    }

    fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/app/state/api/")
        if (ex.requestMethod == "GET") {
            val bytes = synchronized(this) { uploads[path.removePrefix("files/")] }
            if (bytes == null || !path.startsWith("files/")) return ex.sendResponseHeaders(404, -1)
            ex.responseHeaders.add("Content-Type", URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            return ex.responseBody.write(bytes)
        }
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val p = HashMap<String, String>()
        val files = HashMap<String, Upload>()
        if (type.startsWith("application/json")) {
            JsonParser.parseString(String(body)).asJsonObject.entrySet()
                .forEach { (k, v) -> p[k] = if (v.isJsonPrimitive) v.asString else v.toString() }
        } else if ("boundary=" in type) {
            String(body, Charsets.ISO_8859_1).split("--" + type.substringAfter("boundary=").trim('"')).forEach { part ->
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("; name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                if (file == null) p[name] = String(bytes) else files[name] = Upload(file, bytes)
            }
        }
        val name = "$path/${p["method"]}"
        val token = ex.requestHeaders.getFirst("token").orEmpty()
        val reply = synchronized(this) {
            val user = sessions[token]?.let { users[it] }
                ?.takeIf { u -> ex.requestHeaders.getFirst("user_id").let { it.isNullOrEmpty() || it == "${u.id}" } }
            val route = routes[name]
            when {
                route == null && routes.keys.none { it.startsWith("$path/") } -> return ex.sendResponseHeaders(404, -1)
                route == null -> refusal("Invalid method")
                user == null && name !in publics -> mapOf("status" to 2, "message" to "Session expired, please login again")
                else -> try {
                    route(Call(p, files, token, user, "http://${ex.requestHeaders.getFirst("Host")}/"))
                } catch (e: Refused) {
                    refusal(e.message!!)
                }
            }
        }
        val out = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.write(out)
    }

    private fun refusal(message: String) = mapOf("status" to 0, "message" to message)
    fun refuse(message: String): Nothing = throw Refused(message)
    fun need(condition: Boolean, message: String) { if (!condition) refuse(message) }
    fun ok(message: String, vararg more: Pair<String, Any?>) = mapOf("status" to 1, "message" to message, *more)
    fun flag(b: Boolean) = if (b) "1" else "0"
    fun next() = ++seq
    fun date(d: Date = Date()): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("MET") }.format(d)
    fun hash(password: String) = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
    fun blocked(a: Int, b: Int) = (a to b) in blocks || (b to a) in blocks
    fun byEmail(email: String) = users.values.find { it.email.equals(email.trim(), true) }

    fun mail(to: String, subject: String, body: String) {
        mails += Mail(to, subject, body)
        println("mail to $to: $subject: $body")
    }

    fun notify(to: Int, from: Int, slug: String, text: String, ref: Int) {
        if (to != from) notifications += Notification(next(), to, from, slug, text, ref, date())
    }

    /** Stores an uploaded file and returns its URL. */
    fun Call.store(upload: Upload): String {
        val key = "${next()}." + upload.name.substringAfterLast('.', "bin").filter(Char::isLetterOrDigit)
        uploads[key] = upload.bytes
        return "${base}app/state/api/files/$key"
    }
}
