// Stands in for the app's own backend (see Backend.kt): actions login, signup, pin, user_device,
// profile and user. The profile fetch, whose method the app's code does not name, is profile/get_profile.
package com.talbetra.stubs.backend

import com.talbetra.stubs.backend.Backend.User
import java.util.UUID

fun Backend.self(u: User) = mapOf("user_id" to "${u.id}", "name" to u.name, "email" to u.email, "mobile" to u.mobile,
    "gender" to u.gender, "dob" to u.dob, "photo" to u.photo, "status" to "active", "is_password_set" to "1", "bio" to u.bio)

fun Backend.pair(me: Int, other: Int) =
    mapOf("user_1_follow_request" to (follows[me to other] ?: ""), "user_2_follow_request" to (follows[other to me] ?: ""))

fun Backend.row(me: User, u: User) =
    mapOf("user_id" to "${u.id}", "name" to u.name, "photo" to u.photo, "profile_status" to u.settings["profile"]) + pair(me.id, u.id)

private fun Backend.count(state: String, of: (Pair<Int, Int>) -> Boolean) = "${follows.count { it.value == state && of(it.key) }}"

private fun Backend.profile(me: User, u: User): Map<String, Any?> {
    val own = me.id == u.id
    val mine = posts.values.filter { it.user == u.id }
    return self(u) + pair(me.id, u.id) + mapOf("user_type" to "user", "reg_date" to u.regDate, "udid" to (if (own) u.udid else ""),
        "pin" to (if (own) u.pin else ""), "is_pin_set" to flag(u.pin.isNotEmpty()),
        "total_followers" to count("accepted") { it.second == u.id }, "total_followings" to count("accepted") { it.first == u.id },
        "total_follow_requests" to count("pending") { it.second == u.id },
        "noti_badge_count" to (if (own) "${notifications.count { it.to == u.id && !it.read }}" else "0"), "settings" to u.settings,
        "posts" to listOf(mapOf("total_post" to "${mine.size}", "total_video_post" to "${mine.count { it.type == "video" }}",
            "total_words_post" to "${mine.count { it.type == "words" }}")))
}

private fun Backend.signIn(c: Call, u: User, message: String): Map<String, Any?> {
    val token = UUID.randomUUID().toString()
    sessions[token] = u.id
    device(c, u)
    return ok(message, "data" to self(u), "extra" to mapOf("token" to token))
}

private fun Backend.device(c: Call, u: User) {
    u.udid = c["udid"]
    devices[u.id to u.udid] = listOf("device_type", "device_os", "os_version", "device_model", "mac_address").associateWith { c[it] }
}

private fun Backend.otpUser(c: Call) = users[c.int("user_id")]?.takeIf { c["email"].isBlank() || it.email.equals(c["email"].trim(), true) }

private fun pin(c: Call) = c["pin"].trim().takeIf { it.matches(Regex("\\d{4}")) } ?: Backend.refuse("Please enter a 4 digit PIN")

/** The user named by user_2, or the caller when there is none; blocked users are not found. */
fun Backend.target(c: Call) = if (c["user_2"].isBlank()) c.me else users[c.int("user_2")]?.takeIf { !blocked(c.me.id, it.id) } ?: refuse("User not found")

private fun Backend.other(c: Call) = target(c).also { need(it.id != c.me.id, "That is your own account") }

private fun Backend.followList(c: Call, key: String): Map<String, Any?> {
    val u = target(c)
    val ids = follows.filter { it.value == "accepted" }.keys.mapNotNull { (a, b) -> if (key == "followers") a.takeIf { b == u.id } else b.takeIf { a == u.id } }
    val rows = ids.mapNotNull { users[it] }.filter { !blocked(c.me.id, it.id) && c.matches(it.name) }
    return ok("List of $key", "data" to mapOf(key to c.page(rows).map { row(c.me, it) }))
}

private fun Backend.dropRequest(from: Int, to: Int) = notifications.removeAll { it.slug == "follow_request" && it.from == from && it.to == to }

fun Backend.accounts() {
    on("signup/do_register", public = true) {
        need(listOf("name", "email", "password", "gender").none { this[it].isBlank() }, "Name, email, password and gender are required")
        need(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(this["email"].trim()), "Please enter a valid email")
        need(byEmail(this["email"]) == null, "Email already exists")
        val u = User(next(), this["email"].trim(), hash(this["password"]), this["name"].trim(), this["gender"], this["dob"], date())
        users[u.id] = u
        signIn(this, u, "Registered successfully")
    }
    on("login/do_login", public = true) {
        val u = byEmail(this["username"])?.takeIf { it.password == hash(this["password"]) } ?: refuse("Invalid email or password")
        signIn(this, u, "Login successful")
    }
    on("login/forgot_password", public = true) {
        val u = byEmail(this["email"]) ?: refuse("Email not registered")
        u.otp = "${(1000..9999).random()}"
        u.otpVerified = false
        mail(u.email, "Password reset", "Your OTP is ${u.otp}")
        ok("OTP sent to your email", "data" to mapOf("user_id" to "${u.id}"))
    }
    on("login/verify_otp", public = true) {
        val u = otpUser(this)?.takeIf { it.otp.isNotEmpty() && it.otp == this["otp"].trim() } ?: refuse("Invalid OTP")
        u.otpVerified = true
        ok("OTP verified")
    }
    on("login/set_new_password", public = true) {
        val u = otpUser(this)?.takeIf { it.otpVerified } ?: refuse("Please verify the OTP first")
        need(this["password"].isNotBlank(), "Please enter a password")
        u.password = hash(this["password"])
        u.otp = ""
        u.otpVerified = false
        ok("Password changed")
    }
    on("pin/forget_pin", public = true) {
        val u = byEmail(this["email"]) ?: refuse("Email not registered")
        u.tempPin = "${(1000..9999).random()}"
        mail(u.email, "Temporary PIN", "Your temporary PIN is ${u.tempPin}")
        ok("Temporary PIN sent to your email")
    }
    on("pin/create_pin") {
        me.pin = pin(this)
        me.tempPin = ""
        ok("PIN created", "data" to mapOf("pin" to me.pin, "is_pin_set" to "1"))
    }
    on("pin/edit_pin") {
        val new = pin(this)
        val old = this["old_pin"].trim()
        need(me.pin.isEmpty() || old == me.pin || (me.tempPin.isNotEmpty() && old == me.tempPin), "Old PIN is incorrect")
        me.pin = new
        me.tempPin = ""
        ok("PIN updated", "data" to mapOf("pin" to me.pin, "is_pin_set" to "1"))
    }
    on("user_device/set_udid") {
        device(this, me)
        ok("Device updated")
    }
    on("profile/get_profile") { ok("Profile", "data" to profile(me, target(this))) }
    on("profile/set_profile") {
        need(listOf("name", "email", "gender").none { this[it].isBlank() }, "Name, email and gender are required")
        need(byEmail(this["email"]).let { it == null || it == me }, "Email already exists")
        me.name = this["name"].trim()
        me.email = this["email"].trim()
        me.gender = this["gender"]
        me.bio = this["bio"]
        if (has("mobile")) me.mobile = this["mobile"]
        if (this["dob"].isNotBlank()) me.dob = this["dob"]
        files["photo"]?.let { me.photo = store(it) }
        ok("Profile updated", "data" to self(me), "extra" to mapOf("token" to token))
    }
    on("profile/set_user_settings") {
        val key = listOf("notification", "profile").find { this[it] == "0" || this[it] == "1" } ?: refuse("Invalid setting")
        me.settings[key] = this[key]
        ok("Settings updated")
    }
    on("profile/get_notifications") {
        val mine = notifications.filter { it.to == me.id }.reversed()
        if (!has("page")) return@on ok("Notification count", "data" to mapOf("noti_count" to "${mine.count { !it.read }}"))
        val rows = page(mine).map { n ->
            val s = users[n.from]
            mapOf("notification_id" to "${n.id}", "slug" to n.slug, "notification" to n.text, "reference_id" to "${n.ref}",
                "is_read" to flag(n.read), "reg_date" to n.regDate,
                "sender" to mapOf("user_id" to "${n.from}", "name" to s?.name, "photo" to s?.photo.orEmpty())).also { n.read = true }
        }
        ok("Notifications", "data" to rows)
    }
    on("profile/get_followers") { followList(this, "followers") }
    on("profile/get_followings") { followList(this, "followings") }
    on("profile/do_follow") {
        val u = other(this)
        need(follows[me.id to u.id] == null, "Already following or requested")
        val private = u.settings["profile"] == "0"
        follows[me.id to u.id] = if (private) "pending" else "accepted"
        if (private) notify(u.id, me.id, "follow_request", "requested to follow you", me.id)
        else notify(u.id, me.id, "user_following", "started following you", me.id)
        ok(if (private) "Follow request sent" else "Followed", "extra" to pair(me.id, u.id))
    }
    // method, whose follow (the caller's "out" or the other's "in"), the state it must be in, refusal, answer
    listOf(listOf("unfollow", "out", "accepted", "You are not following this user", "Unfollowed"),
        listOf("cancel_follow_request", "out", "pending", "No follow request to cancel", "Follow request cancelled"),
        listOf("accept_follow_request", "in", "pending", "No follow request from this user", "Follow request accepted"),
        listOf("reject_follow_request", "in", "pending", "No follow request from this user", "Follow request rejected"),
    ).forEach { (method, way, state, refused, done) ->
        on("profile/$method") {
            val u = other(this)
            val k = if (way == "out") me.id to u.id else u.id to me.id
            need(follows[k] == state, refused)
            if (method == "accept_follow_request") follows[k] = "accepted" else follows.remove(k)
            dropRequest(k.first, k.second)
            if (method == "accept_follow_request") notify(u.id, me.id, "follow", "accepted your follow request", me.id)
            ok(done, "extra" to pair(me.id, u.id))
        }
    }
    on("user/delete_user") {
        val id = me.id
        users.remove(id)
        sessions.values.removeAll { it == id }
        devices.keys.removeAll { it.first == id }
        posts.values.removeAll { it.user == id }
        likes.keys.removeAll { it.first == id }
        comments.removeAll { it.user == id }
        listOf(bookmarks, hidden, views, blocks, follows.keys).forEach { set -> set.removeAll { it.first == id || it.second == id } }
        notifications.removeAll { it.to == id }
        ok("Account deleted")
    }
    on("user/block_user") {
        val u = users[int("blocked_user")]?.takeIf { it.id != me.id } ?: refuse("User not found")
        blocks += me.id to u.id
        follows.keys.removeAll { it == me.id to u.id || it == u.id to me.id }
        ok("User blocked")
    }
    on("user/unblock_user") {
        need(blocks.remove(me.id to int("blocked_user")), "User is not blocked")
        ok("User unblocked")
    }
    on("user/block_user_list") {
        val rows = blocks.filter { it.first == me.id }.mapNotNull { users[it.second] }
        ok("Blocked users", "data" to page(rows).map { mapOf("user_id" to "${it.id}", "blocked_user_id" to "${it.id}", "name" to it.name, "photo" to it.photo) })
    }
    on("user/get_all_users") {
        ok("Users", "data" to page(users.values.filter { !blocked(me.id, it.id) && matches(it.name) }).map { row(me, it) })
    }
    on("user/send_chat_push") {
        val to = users[int("receiver_id")] ?: refuse("Receiver not found")
        pushes += mapOf("sender" to "${me.id}", "receiver" to "${to.id}", "chat_message" to this["chat_message"],
            "sender_user_name" to this["sender_user_name"], "reg_date" to date())
        ok("Notification sent")
    }
}
