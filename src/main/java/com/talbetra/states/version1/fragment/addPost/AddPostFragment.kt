/*
 * Builds the screen for composing a post, either a video with a description or text-only "words",
 * and sends it to the server as a multipart "set_post" request. Arguments from newInstance are
 * read in onCreate to pick the start tab and an optional post to edit, and onCreateView hands the
 * inflated binding to preset, which wires clicks and the tab listener. A video comes back through
 * onActivityResult, from CreateVideoActivity or the gallery picker, and is kept in
 * modelAttachments along with the isSelectNewVideo flag. callSetPost then reads the tab,
 * description, edited post and attachments to build the request. The host activity is held from
 * onAttach to onDetach, so async callbacks check mContext before using it.
 */
package com.talbetra.states.version1.fragment.addPost

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentAddPostBinding
import com.talbetra.states.version1.activity.create_post.CreateVideoActivity
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.MethodMaster.ListnerAlertDialog
import com.talbetra.states.version1.master.MethodMaster.requestVideo
import com.talbetra.states.version1.master.MethodMaster.setThisGlideImage
import com.talbetra.states.version1.master.MethodMaster.showAlert
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * Hosted by a FragmentActivity and optionally reports to it through AddPostFragmentInterface.
 */
class AddPostFragment : Fragment() {
    /**
     * Set only when the host activity implements the interface; otherwise it stays null and the
     * resume notification is skipped.
     */
    private var listener: AddPostFragmentInterface? = null
    private var mBinding: FragmentAddPostBinding? = null
    /**
     * The host activity, cast in onAttach and cleared in onDetach, so dialogs and API callbacks
     * test it for null first.
     */
    internal var mContext: FragmentActivity? = null
    /**
     * Post being edited; when present, its thumbnail and description are prefilled and its post_id
     * is sent with the request.
     */
    private var model: ModelMaster.PostModel? = null
    /**
     * Video file and thumbnail path picked in this session; while null, callSetPost adds no file
     * parts.
     */
    private var modelAttachments: ModelAttachments? = null
    /**
     * Replaced by the "is_for" argument when that key is present.
     */
    private var forWhat = "create"

    private val CREATE_POST_REQUEST: Int = 22
    private val EDIT_POST_REQUEST: Int = 222
    /**
     * Becomes true once a new video file is obtained; when editing, it makes callSetPost ask the
     * server to drop the old attachment_id.
     */
    private var isSelectNewVideo = false
    /**
     * Start tab: true only when the "type" argument equals "words".
     */
    private var isWordsSelect = false

    interface AddPostFragmentInterface {
        fun selectHomeTabFromFragmentAddPost(tab: Int)
        fun onResumeAddPostFragment()
    }

    /**
     * Each key is checked separately, so a missing key keeps the field's default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = arguments
        if (data != null) {
            if (data.containsKey("is_for")) {
                forWhat = data.getString("is_for")!!
            }
            if (data.containsKey("post_model")) {
                model = data.getParcelable("post_model")
            }
            if (data.containsKey("type")) {
                isWordsSelect = data.getString("type") == "words"
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is not attached here (false) because the fragment manager adds the returned
        // view to the container.
        mBinding = DataBindingUtil.inflate<FragmentAddPostBinding>(inflater,
            R.layout.fragment_add_post,
            container,
            false)
        // Runs after inflation because preset needs the binding.
        preset()
        return mBinding?.root
    }

    private fun preset() {
        // mContext is set in onAttach, which runs before onCreateView, so this only skips setup
        // when the fragment is not attached.
        if (mBinding == null || mContext == null) return
        val binding = mBinding
        val context = mContext!!
        binding!!.imageViewButtonPlayAddNewPost.setOnClickListener { goToCreatePost() }
        // Edit mode: the existing thumbnail is loaded with the video request options and the old
        // description is restored.
        if (model != null) {
            context.setThisGlideImage(model!!.att_thumb, binding.imageViewAddNewPost,
                requestVideo)
            binding.editTextDescriptionAddNewPost.setText(model!!.description)
            modelAttachments?.file = File(model!!.attachment)
        }

        binding.textViewButtonSendPostAddNewPost.setOnClickListener { if (model == null || model!!.post_id == null) callSetPost() else callSetPost() }

        // Position 0 is the video tab and 1 the words tab; reselecting or leaving a tab does
        // nothing.
        binding.tabAddVideoOrWords.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    when (tab.position) {
                        0 -> {
                            // On select on video tab
                            selectTab(false)
                        }
                        1 -> {
                            // On select on words tab
                            selectTab(true)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // The first tab is selected by default, so selecting tab 0 again fires no listener; the
        // explicit selectTab call applies the layout in every case.
        binding.tabAddVideoOrWords.getTabAt(if (isWordsSelect) 1 else 0)?.select()
        selectTab(isWordsSelect)
    }

    /**
     * Words mode hides the video card and gives the text field 200dp; video mode shows the card
     * and uses 100dp.
     */
    private fun selectTab(isWords: Boolean) {
        if (isWords) {
            // On select on words tab
            mBinding?.cardViewVideo?.visibility = View.GONE
            mBinding?.editTextDescriptionAddNewPost?.hint = getString(R.string.add_your_words_here_dots)
            mBinding
                ?.editTextDescriptionAddNewPost
                ?.layoutParams
                ?.apply {
                    height = MethodMaster.dpToPx(200)
                }
        } else {
            // On select on video tab
            mBinding?.cardViewVideo?.visibility = View.VISIBLE
            mBinding?.editTextDescriptionAddNewPost?.hint = getString(R.string.add_description_dots)
            mBinding
                ?.editTextDescriptionAddNewPost
                ?.layoutParams
                ?.apply {
                    height = MethodMaster.dpToPx(100)
                }
        }
    }

    /**
     * Needs the storage permissions plus RECORD_AUDIO; CreateVideoActivity starts only if every
     * permission is granted, and a denial just does nothing.
     */
    private fun goToCreatePost() {
        val list = MethodMaster.getStoragePermissionList()
        list.add(Manifest.permission.RECORD_AUDIO)
        Dexter.withActivity(mContext)
            .withPermissions(list)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report != null && report.areAllPermissionsGranted()) {
                        startActivityForResult(Intent(mContext, CreateVideoActivity::class.java), CREATE_POST_REQUEST)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?,
                ) {
                    // The request goes ahead without showing the user a rationale.
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Text fields go into map and files into listMultipart, and both are sent together through
     * masterAPI.
     */
    private fun callSetPost() {
        if (mBinding == null) return
        val binding = mBinding
        // The loading dialog exists only when attached; it is dismissed in both onFailure and
        // onResponse.
        val dialog: Dialog? = if (mContext != null) MethodMaster.showLoading(mContext!!) else null
        val listMultipart = ArrayList<Any>()
        val map = HashMap<String, RequestBody>()
        map.putSmart("method", "set_post")
        // The post type follows the selected tab: position 1 gives "words", any other gives
        // "video".
        map.putSmart("type", if (binding!!.tabAddVideoOrWords.selectedTabPosition == 1) "words" else "video")
        // Trimmed text, with "" when the field has no text.
        val description = binding.editTextDescriptionAddNewPost.text?.toString()?.trim() ?: ""
        map.putSmart("description", description)
        if (model != null) {
            map.putSmart("post_id", model!!.post_id)
            if (isSelectNewVideo) map.putSmart("removed_attachments[0]", model!!.attachment_id)
        }
        modelAttachments?.let {
            // The video is attached only if the file still exists on disk; a missing file is left
            // out without any message.
            val orInValidFile = it.file?.let { file -> if (file.exists()) file else null }
            if (orInValidFile != null) {
                // The MIME type comes from the file extension, for example "clip.MP4" gives
                // "video/mp4".
                val extension = orInValidFile.extension.lowercase(Locale.ENGLISH)
                println("ext12:$extension")
                listMultipart.putSmart("attachments[0]", orInValidFile, "video/$extension")
            }

            val attachmentThumb =
                it.attachment_thumb?.let { thumb -> if (File(thumb).exists()) thumb else null }
            if (attachmentThumb != null) {
                // Same rule for the thumbnail, for example "thumb.JPG" gives "image/jpg".
                val extension = File(attachmentThumb).extension.lowercase(Locale.ENGLISH)
                println("ext12:$extension")
                listMultipart.putSmart("att_thumb[0]", File(attachmentThumb), "image/$extension")
            }
        }
        // If detached, no request is sent; the dialog is null in that case too.
        if (mContext == null) {
            return
        }
        mContext!!.masterAPI("post",
            map,
            listMultipart,
            listener = object : ResponseListner {
                override fun onFailure() {
                    dialog?.dismiss()
                }

                // SUCCESS shows the server message, and OK clears the form, opens ProfileActivity
                // marked "set_post" and finishes the host; FAILED only shows the message; any
                // other status just closes the dialog.
                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    dialog?.dismiss()
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // This return leaves onResponse, so nothing is shown once the fragment
                            // has been detached.
                            if (mContext == null) return
                            mContext!!.showAlert(message, listener = object : ListnerAlertDialog {
                                override fun onOkayClick() {
                                    binding.editTextDescriptionAddNewPost.setText("")
                                    binding.imageViewAddNewPost.setImageResource(0)
                                    val intent = Intent(mContext, ProfileActivity::class.java)
                                    intent.putExtra("isFrom", "set_post")
                                    startActivity(intent)
                                    mContext?.finish()
                                }
                            })
                        }

                        EnumStatus.FAILED -> {
                            if (mContext == null) return
                            mContext!!.showAlert(message, listener = object : ListnerAlertDialog {
                                override fun onOkayClick() {

                                }
                            })
                        }

                        else -> {}
                    }
                }
            })
    }

    /**
     * Asks for read and write storage, then opens a chooser for videos in external media; the
     * result arrives under REQUEST_TAKE_GALLERY_VIDEO.
     */
    private fun gotoVideoPick() {
        Dexter.withActivity(mContext)
            .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report != null && report.areAllPermissionsGranted()) {
                        val intent = Intent("android.intent.action.PICK",
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                        intent.type = "video/*"
                        startActivityForResult(Intent.createChooser(intent, "Select Video"),
                            REQUEST_TAKE_GALLERY_VIDEO)
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?,
                ) {
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled pick keeps any earlier attachment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
                val data1 = data?.data
                if (data1 != null) {
                    try {
                        // The content URI is turned into a file path; the attachment is replaced
                        // only when the file exists and a thumbnail could be made, and any
                        // exception is printed and leaves the earlier state.
                        val filePath = MethodMaster.getPath(mContext, data1)
                        println("mnb:: filePath1: $filePath")
                        if (filePath != null) {
                            val old = File(filePath)
                            val filePathNew: String? = if (old.exists()) filePath else null
                            if (filePathNew != null) {
                                if (mBinding == null) return
                                val thumb = MethodMaster.getVideoThumbnailPath(mContext!!, filePathNew)
                                println("mnb:: thumb: $thumb")
                                if (thumb != null) {
                                    val oldFile = File(filePath)
                                    modelAttachments = ModelAttachments(file = oldFile, attachment_thumb = thumb)
                                    isSelectNewVideo = true
                                    mContext?.setThisGlideImage(thumb,
                                        mBinding!!.imageViewAddNewPost)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if (requestCode == CREATE_POST_REQUEST) {
                // Reads the "file" and "attachment_thumb" extras from CreateVideoActivity; a
                // missing key gives null for that field.
                modelAttachments = ModelAttachments(file = data?.extras?.let {
                    if (it.containsKey("file")) File("${it.getString("file")}") else null
                },
                    attachment_thumb = data?.extras?.let {
                        if (it.containsKey("attachment_thumb")) "${it.getString("attachment_thumb")}" else null
                    })
                // The new-video flag is set only when the returned file really exists.
                if (modelAttachments?.file?.exists() == true) isSelectNewVideo = true
                modelAttachments?.attachment_thumb?.let {
                    // Disk and memory caching are off, so a thumbnail written again at the same
                    // path is reloaded instead of shown from cache.
                    mBinding?.imageViewAddNewPost?.let { imageView ->
                        mContext?.let { context ->
                            Glide.with(context)
                                .applyDefaultRequestOptions(requestVideo)
                                .load(it)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(imageView)
                        }
                    }

                }
            }
        }
    }

    /**
     * The host must be a FragmentActivity, or the cast throws; the listener is optional.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as FragmentActivity
        if (context is AddPostFragmentInterface) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the host each time this fragment resumes.
        listener?.onResumeAddPostFragment()
    }

    /**
     * Drops the activity references so pending callbacks find mContext null and stop.
     */
    override fun onDetach() {
        super.onDetach()
        mContext = null
        listener = null
    }

    /**
     * In this fragment only file and attachment_thumb are set; the other fields keep their
     * defaults.
     */
    data class ModelAttachments(
        var file: File? = null,
        var model_type: MODEL_TYPE = MODEL_TYPE.FILETYPE,
        var attachment_id: String = "",
        var attachment: String = "",
        var attachment_thumb: String? = null,
        var type: String = "",
    )

    enum class MODEL_TYPE {
        STRINGTYPE, FILETYPE
    }

    companion object {
        /**
         * Request code for the gallery video pick, matched in onActivityResult.
         */
        const val REQUEST_TAKE_GALLERY_VIDEO = 11

        /**
         * The caller's bundle is copied into a fresh one, so later changes to it do not reach the
         * fragment's arguments.
         */
        @JvmStatic
        fun newInstance(data: Bundle): AddPostFragment {
            val fragment = AddPostFragment()
            val args = Bundle()
            args.putAll(data)
            fragment.arguments = args
            return fragment
        }
    }
}
