/*
 * Holds the post list reply and the models a post screen needs. Gson fills posts from the reply,
 * each PostModel can also travel as a Parcelable or Serializable extra, and ModelAttachments
 * carries files chosen for a new post, tagged by MODEL_TYPE. Every PostModel parameter has a
 * default, so Kotlin emits a no-argument constructor; Gson starts from those defaults, and a key
 * missing from the reply keeps its "0" or empty value. All the extra setters and aliases read or
 * write the same constructor fields.
 */
package com.talbetra.states.version1.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import java.io.File
import java.io.Serializable

/**
 * A post list reply: Gson reads its "data" array into posts. The post and attachment models are
 * nested here.
 */
class ModelMaster(@SerializedName("data") var posts: ArrayList<PostModel>? = null) {

    /**
     * One post, field names as the server's JSON keys. Flags and counters are strings ("1"/"0").
     * Lists of posts also travel as Serializable extras, hence both interfaces. The members below
     * the constructor are the same fields under the other spellings the screens use.
     */
    @Parcelize
    data class PostModel(
        var post_id: String = "",
        var user_id: String = "",
        var title: String = "",
        var description: String = "",
        var status: String = "",
        var reg_date: String = "",
        var name: String = "",
        var photo: String = "",
        var level: String = "0",
        var comments: String = "0",
        var viewed: String = "0",
        var likes: String = "0",
        var tags: String = "0",
        var is_commented: String = "0",
        var is_liked: String = "0",
        var is_taged: String = "0",
        var is_hidden: String = "0",
        var attachment: String = "",
        var attachment_id: String = "",
        var att_thumb: String = "",
        var attachment_count: String = "0",
        var attachment_type: String = "",
        var is_following: String = "0",
        var is_shared: String = "0",
        var is_bookmarked: String = "",
        var ideal_lifetime_ucoins: String = "0",
        var lifetime_ucoins: String = "0"
    ) : Parcelable, Serializable {
        /** The raw attachments array, set by a JSON reader; neither parcelled nor read by Gson. */
        @Transient @IgnoredOnParcel var attachments: JSONArray? = null

        @JvmName("setPostIdOf") fun setPost_id(v: String) { post_id = v }
        @JvmName("setUserIdOf") fun setUser_id(v: String) { user_id = v }
        @JvmName("setTitleOf") fun setTitle(v: String) { title = v }
        @JvmName("setDescriptionOf") fun setDescription(v: String) { description = v }
        @JvmName("setStatusOf") fun setStatus(v: String) { status = v }
        @JvmName("setRegDateOf") fun setReg_date(v: String) { reg_date = v }
        @JvmName("setNameOf") fun setName(v: String) { name = v }
        @JvmName("setPhotoOf") fun setPhoto(v: String) { photo = v }
        @JvmName("setLevelOf") fun setLevel(v: String) { level = v }
        @JvmName("setCommentsOf") fun setComments(v: String) { comments = v }
        @JvmName("setViewedOf") fun setViewed(v: String) { viewed = v }
        @JvmName("setLikesOf") fun setLikes(v: String) { likes = v }
        @JvmName("setTagsOf") fun setTags(v: String) { tags = v }
        @JvmName("setAttachmentOf") fun setAttachment(v: String) { attachment = v }
        @JvmName("setAttachmentIdOf") fun setAttachment_id(v: String) { attachment_id = v }
        @JvmName("setAttThumbOf") fun setAtt_thumb(v: String) { att_thumb = v }
        @JvmName("setAttachmentCountOf") fun setAttachment_count(v: String) { attachment_count = v }
        @JvmName("setIdealLifetimeUcoinsOf") fun setIdeal_lifetime_ucoins(v: String) { ideal_lifetime_ucoins = v }
        @JvmName("setLifetimeUcoinsOf") fun setLifetime_ucoins(v: String) { lifetime_ucoins = v }
        /**
         * These write the is_ flags under names without the prefix and accept any string, so
         * callers must keep to the server's "1"/"0" form.
         */
        @JvmName("setCommentedOf") fun set_commented(v: String) { is_commented = v }
        @JvmName("setLikedOf") fun set_liked(v: String) { is_liked = v }
        @JvmName("setTagedOf") fun set_taged(v: String) { is_taged = v }
        @JvmName("setHiddenOf") fun set_hidden(v: String) { is_hidden = v }
        @JvmName("setFollowingOf") fun set_following(v: String) { is_following = v }
        @JvmName("setSharedOf") fun set_shared(v: String) { is_shared = v }
        @JvmName("setBookmarkedOf") fun set_bookmarked(v: String) { is_bookmarked = v }
        /**
         * Unlike the other flags, is_bookmarked defaults to an empty string rather than "0", so a
         * test for "0" alone misses an unset value.
         */
        @JvmName("isBookmarkedOf") fun is_bookmarked() = is_bookmarked

        /**
         * The underscore aliases have no backing field: _liked reads and writes is_liked. Their
         * setters compile under the set_…Alias names given here, so Java sees setLikedOf for the
         * function above and set_likedAlias for this property.
         */
        var _commented: String get() = is_commented; @JvmName("set_commentedAlias") set(v) { is_commented = v }
        var _liked: String get() = is_liked; @JvmName("set_likedAlias") set(v) { is_liked = v }
        var _taged: String get() = is_taged; @JvmName("set_tagedAlias") set(v) { is_taged = v }
        var _following: String get() = is_following; @JvmName("set_followingAlias") set(v) { is_following = v }
        var _shared: String get() = is_shared; @JvmName("set_sharedAlias") set(v) { is_shared = v }
        var _bookmarked: String get() = is_bookmarked; @JvmName("set_bookmarkedAlias") set(v) { is_bookmarked = v }

        /**
         * The camel-case aliases also have no backing fields. Parcelize, Java serialization and
         * the data-class equals, hashCode, copy and toString therefore see only the constructor
         * fields. For example, setting isLiked = "1" makes is_liked "1" and so changes equality.
         */
        var postId: String get() = post_id; set(v) { post_id = v }
        var userId: String get() = user_id; set(v) { user_id = v }
        var regDate: String get() = reg_date; set(v) { reg_date = v }
        var isCommented: String get() = is_commented; set(v) { is_commented = v }
        var isLiked: String get() = is_liked; set(v) { is_liked = v }
        var isTaged: String get() = is_taged; set(v) { is_taged = v }
        var isHidden: String get() = is_hidden; set(v) { is_hidden = v }
        var attachmentId: String get() = attachment_id; set(v) { attachment_id = v }
        var attThumb: String get() = att_thumb; set(v) { att_thumb = v }
        var isFollowing: String get() = is_following; set(v) { is_following = v }
        var attachmentCount: String get() = attachment_count; set(v) { attachment_count = v }
        var isShared: String get() = is_shared; set(v) { is_shared = v }
        /**
         * isBookmarked, _bookmarked and is_bookmarked() all reach the one is_bookmarked field.
         */
        var isBookmarked: String get() = is_bookmarked; set(v) { is_bookmarked = v }
        var idealLifetimeUcoins: String get() = ideal_lifetime_ucoins; set(v) { ideal_lifetime_ucoins = v }
        /**
         * lifetimeUcoins and idealLifetimeUcoins hold numbers as text, defaulting to "0".
         */
        var lifetimeUcoins: String get() = lifetime_ucoins; set(v) { lifetime_ucoins = v }
    }

    /**
     * A file picked or recorded for a post and its thumbnail path; the create screens set only
     * those two and leave the rest null.
     */
    @Parcelize
    data class ModelAttachments(
        var file: File? = null,
        var model_type: MODEL_TYPE? = null,
        var attachment_id: String? = null,
        var attachment: String? = null,
        var attachment_thumb: String? = null,
        var type: String? = null,
    ) : Parcelable

    /**
     * These are the values for ModelAttachments.model_type; nothing in these models reads it, and
     * it stays null unless a caller sets it.
     */
    enum class MODEL_TYPE {
        STRINGTYPE, FILETYPE
    }
}
