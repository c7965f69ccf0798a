/*
 * Turns a JSON array of post summaries into a new list of PostModel entries on the profile box,
 * one entry per array element, in array order.
 */
package com.talbetra.states.version1.activity.profile

import com.talbetra.states.version1.activity.profile.ProfileActivity.ProfileModelBox
import com.talbetra.states.version1.serverFiles.iterator
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONArray

internal class ResponseToModelPosts(private val box: ProfileModelBox) : (JSONArray) -> Unit {
    override fun invoke(jArrayPosts: JSONArray) {
        // The list is replaced before the loop, so each call drops earlier posts, and an empty
        // array leaves an empty list that is not null.
        box.posts = ArrayList()
        jArrayPosts.iterator().let {
            val box = box
            while (it.hasNext()) {
                val jsonObject = it.next()
                // posts was set to a new list above, so this block runs for each element.
                box.posts?.let { posts ->
                    val post = ProfileModelBox.PostModel()
                    ubgetJSONString(Pair(jsonObject, "total_post")) { post.total_post = it }
                    ubgetJSONString(Pair(jsonObject, "total_video_post")) { post.total_video_post = it }
                    ubgetJSONString(Pair(jsonObject, "total_words_post")) { post.total_words_post = it }
                    posts.add(post)
                }

            }
        }
    }
}
