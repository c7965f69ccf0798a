/*
 * Callback that walks a JSON array of attachment objects. For each object, it copies the
 * attachment and attachment_id strings into one shared post model through ubgetJSONString and the
 * setter callbacks.
 */
package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONArray

internal class Tab1FragmentHomeCallGetPostAttachments(
    private val model: ModelMaster.PostModel,
) : (JSONArray) -> Unit {
    override fun invoke(attachments: JSONArray) {
        // An empty array leaves the model untouched; getJSONObject throws a JSONException if an
        // entry is not an object.
        for (index in 0 until attachments.length()) {
            val attachmentObject = attachments.getJSONObject(index)
            ubgetJSONString(
                attachmentObject to "attachment",
                Tab1FragmentHomeCallGetPostAttachment(model)
            )
            ubgetJSONString(
                attachmentObject to "attachment_id",
                Tab1FragmentHomeCallGetPostAttachmentId(model)
            )
        }
    }
}
