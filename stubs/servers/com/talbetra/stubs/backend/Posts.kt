// Stands in for the app's own backend (see Backend.kt): actions post, bookmark, nft (seeded from
// nfts.json) and file (the audio files of audio/).
package com.talbetra.stubs.backend

import com.talbetra.stubs.backend.Backend.Att
import com.talbetra.stubs.backend.Backend.Comment
import com.talbetra.stubs.backend.Backend.Post
import com.talbetra.stubs.backend.Backend.User
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private fun Backend.likeCount(p: Post) = likes.keys.count { it.second == p.id }
private fun Backend.shareCount(p: Post) = shares.count { it.second == p.id }
private fun Backend.commentCount(p: Post) = comments.count { it.post == p.id }
private fun Backend.viewCount(p: Post) = views.count { it.second == p.id }

fun Backend.post(me: User, p: Post): Map<String, String> {
    val a = users[p.user]!!
    val k = me.id to p.id
    return mapOf("post_id" to "${p.id}", "user_id" to "${p.user}", "title" to "", "description" to p.description, "status" to "active",
        "reg_date" to p.regDate, "name" to a.name, "photo" to a.photo, "level" to a.settings["level"]!!, "comments" to "${commentCount(p)}",
        "likes" to "${likeCount(p)}", "viewed" to "${viewCount(p)}", "tags" to "", "is_commented" to flag(comments.any { it.post == p.id && it.user == me.id }),
        "is_liked" to flag(k in likes), "is_taged" to "0", "is_shared" to flag(shares.any { it.first == me.id && it.second == p.id }),
        "is_bookmarked" to flag(k in bookmarks), "is_following" to flag(follows[me.id to p.user] == "accepted"), "is_hidden" to flag(k in hidden),
        "attachment" to p.att?.url.orEmpty(), "attachment_id" to (p.att?.id?.toString() ?: ""), "att_thumb" to p.att?.thumb.orEmpty(),
        "attachment_count" to flag(p.att != null), "ideal_lifetime_ucoins" to "0", "lifetime_ucoins" to "0", "type" to p.type,
        "attachment_type" to if (p.att != null) "video" else "")
}

private fun Backend.visible(me: User, p: Post) = p.user in users && !blocked(me.id, p.user)

private fun Backend.found(c: Call) = posts[c.int("post_id")]?.takeIf { visible(c.me, it) } ?: refuse("Post not found")

private fun Backend.comment(c: Comment) = users[c.user]!!.let {
    mapOf("comment_id" to "${c.id}", "user_id" to "${c.user}", "comment" to c.text, "reg_date" to c.regDate, "name" to it.name, "photo" to it.photo)
}

private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val h = sin(Math.toRadians(lat2 - lat1) / 2).pow(2) +
        cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).pow(2)
    return 12742 * asin(sqrt(h))
}

fun Backend.postRoutes() {
    on("post/get_post_list") {
        val author = if (this["user_2"].isBlank()) null else target(this)
        val saved = this["filter_by"].startsWith("{")
        val all = this["all_post"] == "true"
        val list = posts.values.reversed().filter { p ->
            val k = me.id to p.id
            p.type == type && visible(me, p) && (all || k !in hidden) && (author == null || p.user == author.id) &&
                (!saved || k in bookmarks) && matches(p.description, users[p.user]!!.name)
        }.sortedByDescending { p ->
            when (this["filter_by"]) {
                "views" -> viewCount(p)
                "like" -> likeCount(p)
                "shared" -> shareCount(p)
                "comment" -> commentCount(p)
                "bookmark" -> bookmarks.count { it.second == p.id }
                "popular" -> viewCount(p) + likeCount(p) + shareCount(p) + commentCount(p)
                else -> 0
            }
        }
        val rows = page(list).map { post(me, it) }
        ok("Post list", "data" to rows, "post_list" to rows, "post_list_found" to true, "endless" to flag(!more(list)), "posts" to rows)
    }
    on("post/get_post") { post(me, found(this)).let { ok("Post", "post_model" to it, "data" to it) } }
    on("post/set_post") {
        val old = if (this["post_id"].isBlank()) null else posts[int("post_id")]?.takeIf { it.user == me.id } ?: refuse("Post not found")
        val post = old ?: Post(next(), me.id, type, date())
        val att = files["attachments[0]"]?.let { Att(next(), store(it), files["att_thumb[0]"]?.let { t -> store(t) }.orEmpty()) }
            ?: post.att?.takeIf { "${it.id}" != this["removed_attachments[0]"] }
        if (post.type == "words") need(this["description"].isNotBlank(), "Please write something") else need(att != null, "Please choose a video")
        post.description = this["description"]
        post.att = att
        if (old == null) {
            posts[post.id] = post
            follows.filter { it.key.second == me.id && it.value == "accepted" }
                .forEach { notify(it.key.first, me.id, "new_post", "added a new post", post.id) }
        }
        ok(if (old == null) "Post uploaded" else "Post updated", "data" to post(me, post))
    }
    on("post/like_post") {
        val p = found(this)
        val liked = likes.remove(me.id to p.id) == null
        if (liked) {
            likes[me.id to p.id] = date()
            notify(p.user, me.id, "post_like", "liked your post", p.id)
        }
        ok(if (liked) "Liked" else "Unliked", "data" to mapOf("is_liked" to flag(liked), "likes" to "${likeCount(p)}"))
    }
    on("post/comment_post") {
        need(this["comment"].isNotBlank(), "Please write a comment")
        val p = found(this)
        val c = Comment(next(), p.id, me.id, this["comment"].trim(), date())
        comments += c
        notify(p.user, me.id, "post_comment", "commented on your post", p.id)
        ok("Comment added", "data" to comment(c))
    }
    on("post/get_post_comments") {
        val p = found(this)
        ok("Comments", "data" to page(comments.filter { it.post == p.id && it.user in users && !blocked(me.id, it.user) }).map { comment(it) })
    }
    on("post/get_post_likes") {
        val p = found(this)
        val rows = likes.entries.reversed().filter { it.key.second == p.id && !blocked(me.id, it.key.first) }.mapNotNull { e ->
            users[e.key.first]?.let { mapOf("user_id" to "${it.id}", "name" to it.name, "photo" to it.photo, "reg_date" to e.value) }
        }
        ok("Likes", "data" to page(rows))
    }
    for ((method, message) in listOf("post_share" to "Shared", "share_post" to "Post shared")) on("post/$method") {
        val p = found(this)
        shares += Triple(me.id, p.id, this["description"])
        notify(p.user, me.id, "post_share", "shared your post", p.id)
        ok(message)
    }
    on("post/post_view") {
        views += me.id to found(this).id
        ok("Viewed")
    }
    on("post/report_post") {
        need(this["report"].isNotBlank(), "Please write a reason")
        reports += Triple(me.id, found(this).id, this["report"])
        ok("Report submitted")
    }
    on("post/hide_post") {
        val k = me.id to found(this).id
        val hide = !hidden.remove(k)
        if (hide) hidden += k
        ok(if (hide) "Post hidden" else "Post unhidden")
    }
    on("post/hidden_post_list") {
        val list = posts.values.reversed().filter { it.type == type && visible(me, it) && (me.id to it.id) in hidden }
        ok("Hidden posts", "data" to page(list).map { post(me, it) })
    }
    on("post/delete_post") {
        val p = found(this)
        need(p.user == me.id, "You can delete only your own posts")
        posts.remove(p.id)
        ok("Post deleted")
    }
    on("post/get_post_count") {
        ok("Counts", "data" to mapOf("user_count" to "${users.size}", "post_video_count" to "${posts.values.count { it.type == "video" }}",
            "post_word_count" to "${posts.values.count { it.type == "words" }}"))
    }
    on("bookmark/set_bookmark_post") {
        val k = me.id to found(this).id
        val saved = !bookmarks.remove(k)
        if (saved) bookmarks += k
        ok(if (saved) "Bookmarked" else "Bookmark removed", "data" to mapOf("is_bookmarked" to flag(saved)))
    }
    on("nft/get_nft") {
        val lat = this["lat"].toDoubleOrNull() ?: refuse("Invalid location")
        val lng = this["lng"].toDoubleOrNull() ?: refuse("Invalid location")
        val radius = this["distance"].toDoubleOrNull() ?: 20.0
        val rows = nfts.filter { it["type"] == this["blockchain"] && it["is_occupied"] == "0" && it["deleted_at"].isNullOrEmpty() }
            .map { it to km(lat, lng, it["lat"]!!.toDouble(), it["lng"]!!.toDouble()) }.filter { it.second <= radius }.sortedBy { it.second }
        ok("NFTs", "data" to rows.map { (n, d) -> n + ("distance" to "%.2f".format(java.util.Locale.US, d)) })
    }
    on("nft/occupie_nft") {
        val n = nfts.find { it["id"] == this["nft_id"] && it["is_occupied"] == "0" } ?: refuse("NFT not available")
        n["is_occupied"] = "1"
        n["occupied_by_user"] = "${me.id}"
        n["updated_at"] = date()
        ok("NFT occupied")
    }
    on("file/get_files") {
        ok("Files", "data" to page(audio).map { a ->
            mapOf("id" to "${audio.indexOf(a) + 1}", "name" to a.first.substringBeforeLast('.'),
                "file" to "${base}app/state/api/files/${a.first}", "upload_date" to a.second)
        })
    }
}
