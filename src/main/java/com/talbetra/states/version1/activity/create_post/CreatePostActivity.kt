/*
 * Hosts ImageVideoStoryCreateFragment to obtain a video attachment and returns it to the caller as
 * this activity's result. onCreate inflates the layout, wires the close button and places the
 * fragment in frameLayout with a Toolbox.key_for argument. A file can arrive in two ways. Either
 * the fragment reports a path and thumbnail directly, or onVideopick opens the system chooser and
 * onActivityResult turns the picked Uri into a file path and builds a thumbnail. Both ways store a
 * ModelAttachments in modelAttachments and then call onSelect, which sets RESULT_OK with it under
 * "model_attachments" and leaves the screen.
 */
package com.talbetra.states.version1.activity.create_post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityCreatePostBinding
import com.talbetra.states.version1.fragment.addPost.ImageVideoStoryCreateFragment
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.RealPathUtil
import com.talbetra.states.version1.master.Toolbox
import com.talbetra.states.version1.model.ModelMaster

import java.io.File

class CreatePostActivity : AppCompatActivity(), ImageVideoStoryCreateFragment.OnImageVideoStoryCreateFragmentInteractionListener {

    private var mBinding: ActivityCreatePostBinding? = null
    private var mContext: Context? = null
    private var modelAttachments: ModelMaster.ModelAttachments? = null
    /**
     * Request code that links the chooser result in onActivityResult to the launch in onVideopick.
     */
    private val PICK_VIDEO_REQUEST = 39

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_post)
        mContext = this
        initMetaData()
        preset()
    }

    private fun initMetaData() {}

    private fun preset() {
        if ((mBinding == null) or (mContext == null)) return

        mBinding!!.close.setOnClickListener { onBackPressed() }
        setThisToWall()
    }

    private fun setThisToWall() {
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString(Toolbox.key_for, "eummodevideo")
        mBinding?.frameLayout?.let {
            transaction.replace(
                it.id,
                ImageVideoStoryCreateFragment.newInstance(
                    bundle
                )
            )
        }
        // The commit runs even if state was already saved; when mBinding or frameLayout is null,
        // the replace is skipped and the transaction commits empty.
        transaction.commitAllowingStateLoss()
    }

    override fun onImageVideoStoryCreateFragmentInteraction(filePath: String, thumb: String?) {
        modelAttachments = ModelMaster.ModelAttachments(
            File(filePath), null, null, null, thumb, null)
        onSelect()
    }

    override fun onImagepick() {}

    override fun onVideopick() {
        val intent = Intent()
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(
                intent,
                resources.getString(R.string.select_video)
            ), PICK_VIDEO_REQUEST
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick from the video chooser that carries a Uri is handled; a
        // cancellation or another request code sets no result and leaves the screen open.
        if ((resultCode == Activity.RESULT_OK)
            && (requestCode == PICK_VIDEO_REQUEST)
            && (data != null)
            && (data.data != null)
        ) {
            val picUri = data.data
            var filePath = RealPathUtil.getPath(this.mContext, picUri)

            println("mnb:: filePath1: $filePath")
            if (filePath == null) return
            // A path that resolves but names no existing file is treated as missing, and the
            // method returns without finishing.
            filePath = if (File(filePath).exists()) filePath else null
            if ((filePath == null) || (mBinding == null)) {
                return
            }
            val thumb = MethodMaster.getVideoThumbnailPath(mContext!!, filePath)
            println("mnb:: thumb: $thumb")
            // When no thumbnail path comes back, modelAttachments keeps its earlier value,
            // possibly null, and onSelect still returns it.
            if (thumb != null)
                modelAttachments = ModelMaster.ModelAttachments(
                    File(filePath),
                    null,
                    null,
                    null, thumb, null
                )
            onSelect()
        }
    }

    private fun onSelect() {
        val intent = Intent()
        intent.putExtra("model_attachments", modelAttachments)
        setResult(RESULT_OK, intent)
        // Closing the activity here delivers the result just set to the caller.
        onBackPressed()
    }
}
