/*
 * Shows one post passed in by the caller, with its description and thumbnail, and sends a share
 * request for it with the description the user may have edited. onCreate binds the layout and then
 * reads the post from the intent extras. After that, preset fills the views and attaches the click
 * handlers. sharePost builds a multipart field map and calls masterAPI, and a loading dialog stays
 * up until one of the two callbacks dismisses it. The screen closes only when the server reports
 * success.
 */
package com.talbetra.states.version1.activity.share_post

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySharePostBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject

class SharePostActivity : AppCompatActivity() {
    private var mBinding: ActivitySharePostBinding? = null
    private var mContext: Context? = null
    /**
     * Holds the post read from the "post_model" extra, or null when the extras or that key are
     * absent.
     */
    private var model: ModelMaster.PostModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_post)
        mContext = this
        // Must run before preset, because preset and the send handler both read model.
        initMetaData()
        preset()
    }

    private fun initMetaData() {
        // When model stays null, no description or image is shown and tapping send does nothing.
        model = intent?.extras?.let {
            if (it.containsKey("post_model")) {
                it.getParcelable("post_model")
            } else
                null
        }
    }

    private fun preset() {
        if (mBinding != null && mContext != null) {
            mBinding?.backPress?.setOnClickListener {
                onBackPressed()
            }

            model?.let { postModel ->
                mBinding?.description?.setText(postModel.description)
                MethodMaster.setThisGlideImage(
                    this,
                    postModel.att_thumb,
                    mBinding!!.image,
                    MethodMaster.requestVideo
                )
            }

            // The description is read when send is tapped, not when the screen opens, so any edits
            // by the user are included.
            mBinding?.sendPost?.setOnClickListener {
                model?.let {
                    sharePost(it.post_id, mBinding?.description?.text.toString())
                }
            }
        }
    }

    private fun sharePost(postId: String, description: String) {
        // The dialog is dismissed at the start of both onFailure and onResponse, so it closes
        // whatever the outcome.
        val dialog = MethodMaster.showLoading(this)
        // Three fields go through putSmart into the map: the action name "share_post", the post id
        // and the description.
        val requestBodyMap: HashMap<String, RequestBody> = HashMap<String, RequestBody>().apply {
            putSmart(this, "method", "share_post")
            putSmart(this, "post_id", postId)
            putSmart(this, "description", description)
        }

        masterAPI(
            "post", requestBodyMap,
            responseListner = object : ResponseListner {
                override fun onFailure() {
                    dialog.dismiss()
                }

                override fun onResponse(
                    status: EnumStatus,
                    message: String,
                    rootObject: JSONObject
                ) {
                    dialog.dismiss()
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // A successful share leaves this screen the same way as the back
                            // button.
                            onBackPressed()
                        }

                        EnumStatus.FAILED -> {
                            MethodMaster.showAlert(this@SharePostActivity,
                                message, false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {}
                                })
                        }

                        // For a token error the user sees the message, and tapping okay runs
                        // MethodMaster.logoutFully.
                        EnumStatus.TOKENERROR -> {
                            MethodMaster.showAlert(this@SharePostActivity,
                                message, false, object : MethodMaster.ListnerAlertDialog {
                                    override fun onOkayClick() {
                                        MethodMaster.logoutFully(this@SharePostActivity, true)
                                    }
                                })
                        }

                        else -> {}
                    }

                }
            })
    }

}
