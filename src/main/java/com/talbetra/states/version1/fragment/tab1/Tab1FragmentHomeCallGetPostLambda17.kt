package com.talbetra.states.version1.fragment.tab1

import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.ubgetJSONString

import org.json.JSONArray

internal class Tab1FragmentHomeCallGetPostLambda17(
    private val model: ModelMaster.PostModel,
) : (JSONArray) -> Unit {
    /**
     * Every entry writes into the same model, so later entries can replace earlier values. An
     * empty array leaves both fields unchanged.
     */
    override fun invoke(attachment_array: JSONArray) {
        for (ii in 0 until attachment_array.length()) {
            val obj2 = attachment_array.getJSONObject(ii)
            ubgetJSONString(
                obj2 to "attachment",
                Tab1FragmentHomeCallGetPostLambda17Attachment(model)
            )
            ubgetJSONString(
                obj2 to "attachment_id",
                Tab1FragmentHomeCallGetPostLambda17AttachmentId(model)
            )
        }
    }
}
