/*
 * Runs a camera screen for recording video stories and hands each finished recording to the host
 * activity. onCreateView binds the layout's views in initAlpha. initGamma then checks the camera,
 * audio and storage permissions, and when all are already granted it embeds a CameraFragment and
 * wires the on-screen buttons to it. The CameraFragment's listeners update the record button,
 * flash switch, flip button and duration text. A recorded file goes through onButtonPressed, which
 * adds a thumbnail path and calls the host listener.
 */
package com.talbetra.states.version1.fragment.addPost

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.camerafragment.CameraFragment
import com.github.florent37.camerafragment.CameraFragmentApi
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener
import com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter
import com.github.florent37.camerafragment.listeners.CameraFragmentVideoRecordTextAdapter
import com.github.florent37.camerafragment.widgets.FlashSwitchView
import com.github.florent37.camerafragment.widgets.RecordButton
import com.talbetra.states.R
import com.talbetra.states.version1.master.MethodMaster
import java.io.File
import java.util.Calendar

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * argumentsBundle holds the arguments Bundle from onCreate and stays null when the fragment was
 * created without arguments.
 */
class ImageVideoStoryCreateFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
     var argumentsBundle:Bundle?=null

     /**
      * Set in onAttach by casting the host context, so the cast throws if the host is not a
      * FragmentActivity. Every camera and permission call dereferences it with !!.
      */
     var myContext:FragmentActivity?=null

    /**
     * addCamera adds the camera fragment under this tag and getCameraFragment finds it by the same
     * tag, so the two must stay equal.
     */
    val FRAGMENT_TAG = "camera"
    /**
     * Request code given to ActivityCompat.requestPermissions in startCamera. Because the call is
     * made on the activity, the result is delivered to the activity with this code.
     */
    private val REQUEST_CAMERA_PERMISSIONS = 931
    private val REQUEST_PREVIEW_CODE = 1001
     var mode:String="VIDEO"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            argumentsBundle=arguments
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view=inflater.inflate(R.layout.fragment_image_video_story_create, container, false)
        // initAlpha must run before initGamma because the listeners and addCamera dereference
        // these view fields, and mButtonCameraFlip is lateinit and throws if read before
        // assignment.
        initAlpha(view)
        initGamma()


        return view
    }




    /**
     * Makes the camera layout visible and places a new CameraFragment in R.id.content through the
     * activity's fragment manager, the same one getCameraFragment searches. It then attaches
     * listeners that mirror the camera's state onto this fragment's controls.
     */
    fun addCamera() {
        mCameraLayout!!.visibility=View.VISIBLE

        val cameraFragment = CameraFragment.newInstance(
            Configuration.Builder()
                .setCamera(7).build(),"eummodevideo"
        )

        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the transaction may then be lost on restore. The commit runs later, so the listeners
        // below are set on the instance before it starts.
        myContext!!.getSupportFragmentManager().beginTransaction()
            .replace(R.id.content, cameraFragment, FRAGMENT_TAG)
            .commitAllowingStateLoss()
        cameraFragment?.setResultListener(object:
            CameraFragmentResultListener {
            // The only path by which a recording reaches the host; onButtonPressed drops a null
            // path.
            override fun onVideoRecorded(filePath: String?) {
                onButtonPressed(filePath)
            }

            // Photos produce no callback to the host.
            override fun onPhotoTaken(bytes: ByteArray?, filePath: String?) {
            }
        })


        cameraFragment?.setStateListener(object : CameraFragmentStateAdapter() {
            override fun onCurrentCameraBack() {
            }

            override fun onCurrentCameraFront() {
            }

            override fun onFlashAuto() {
                mFlashSwitchView!!.displayFlashAuto()
            }

            override fun onFlashOn() {
                mFlashSwitchView!!.displayFlashOn()
            }

            override fun onFlashOff() {
                mFlashSwitchView!!.displayFlashOff()
            }

            override fun onCameraSetupForPhoto() {
                mRecordButton!!.displayPhotoState()
                mFlashSwitchView!!.visibility = View.VISIBLE
            }

            // Video mode hides the flash switch and shows the flip button, while photo mode shows
            // the flash switch again.
            override fun onCameraSetupForVideo() {
                mRecordButton!!.displayVideoRecordStateReady()
                mFlashSwitchView!!.visibility = View.GONE
                mButtonCameraFlip!!.visibility = View.VISIBLE
            }

            override fun onRecordStateVideoReadyForRecord() {
                mRecordButton!!.displayVideoRecordStateReady()
            }

            override fun onRecordStateVideoInProgress() {
                mRecordButton!!.displayVideoRecordStateInProgress()
            }

            override fun onRecordStatePhoto() {
                mRecordButton!!.displayPhotoState()
            }

            override fun onStopVideoRecord() {
                mButtonCameraFlip!!.visibility = View.VISIBLE
            }

            override fun onStartVideoRecord(outputFile: File) {
            }


            override fun shouldRotateControls(degrees: Int) {
            }
        })

        // lockControls disables all three controls and hides the flip button while the camera is
        // busy, and unLockControls reverses each of those steps.
        cameraFragment?.setControlsListener(object : CameraFragmentControlsAdapter() {
            override fun lockControls() {
                mButtonCameraFlip!!.isEnabled = false
                mRecordButton!!.isEnabled = false
                mFlashSwitchView!!.isEnabled = false
                mButtonCameraFlip!!.visibility = View.GONE
            }

            override fun unLockControls() {
                mButtonCameraFlip!!.isEnabled = true
                mRecordButton!!.isEnabled = true
                mFlashSwitchView!!.isEnabled = true
                mButtonCameraFlip!!.visibility = View.VISIBLE
            }

            override fun allowCameraSwitching(allow: Boolean) {
                mButtonCameraFlip!!.visibility = if (allow) View.VISIBLE else View.GONE
            }

            override fun allowRecord(allow: Boolean) {
                mRecordButton!!.isEnabled = allow
            }

            override fun setMediaActionSwitchVisible(visible: Boolean) {
            }
        })

        // Only the duration text is shown; the size text callbacks are left empty.
        cameraFragment?.setTextListener(object : CameraFragmentVideoRecordTextAdapter() {
            override fun setRecordDurationText(text: String) {
                mRecordDurationText!!.text = text
            }

            override fun setRecordSizeText(size: Long, text: String) {
            }

            override fun setRecordSizeTextVisible(visible: Boolean) {
            }

            // The flip button is hidden exactly while the duration text is visible, so it cannot
            // be pressed while that counter shows.
            override fun setRecordDurationTextVisible(visible: Boolean) {
                mRecordDurationText!!.visibility = if (visible) View.VISIBLE else View.GONE
                mButtonCameraFlip!!.visibility = if (visible) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Finds the embedded camera fragment by tag. The cast is to a non-null type, so it throws when
     * no fragment with that tag is present, for example when addCamera never ran or its
     * transaction has not executed yet.
     */
    private fun getCameraFragment(): CameraFragmentApi {
        return myContext!!.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) as CameraFragmentApi
    }

    private var mContent: FrameLayout? = null
    private var mFlashSwitchView: FlashSwitchView? = null
    private var mRecordButton: RecordButton? = null
    private var mRecordDurationText: TextView? = null
    private var mRecordPanel: ConstraintLayout? = null
    private var mCameraLayout: RelativeLayout? = null
    private lateinit var mButtonCameraFlip: ImageView
    private lateinit var mButtonImagePicker: ImageView


    private fun initAlpha(root: View) {
        mContent=root!!.findViewById(R.id.content)
        mFlashSwitchView=root!!.findViewById(R.id.flash_switch_view)
        mRecordButton=root!!.findViewById(R.id.record_button)
        mRecordDurationText=root!!.findViewById(R.id.record_duration_text)
        mRecordPanel=root!!.findViewById(R.id.record_panel)
        mCameraLayout=root!!.findViewById(R.id.cameraLayout)
        mButtonCameraFlip=root!!.findViewById(R.id.button_camera_flip)
        mButtonImagePicker=root!!.findViewById(R.id.button_image_picker)

    }


    /**
     * For a non-null path, builds a thumbnail path with MethodMaster.getVideoThumbnailPath and
     * passes both to the host. The thumbnail is computed even when no listener is set, in which
     * case nothing is delivered.
     */
    fun onButtonPressed( filePath:String?) {
        if (filePath != null) {
           var thum= MethodMaster.getVideoThumbnailPath(myContext!!,filePath)

          listenerImageVideoStoryCreate?.onImageVideoStoryCreateFragmentInteraction(
              filePath!!,thum)
        }
   }

      /**
       * Forwards to the host, and does nothing while no listener is attached.
       */
      fun onImagePickerClick(){

          listenerImageVideoStoryCreate?.onImagepick()

    }
    fun onVideoPickerClick(){
        listenerImageVideoStoryCreate?.onVideopick()


    }

    private var listenerImageVideoStoryCreate: OnImageVideoStoryCreateFragmentInteractionListener? = null

    /**
     * The listener is set only when the host implements the interface. Otherwise every callback to
     * the host is silently skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        myContext= context as FragmentActivity
        if (context is OnImageVideoStoryCreateFragmentInteractionListener) {
           listenerImageVideoStoryCreate = context
        }
    }

    override fun onDetach() {
        super.onDetach()
       // Cleared on detach so no callback reaches a host that no longer holds this fragment.
       listenerImageVideoStoryCreate = null
    }


    /**
     * Contract the host activity implements. thumb may be null, while filePath is always non-null.
     */
    interface OnImageVideoStoryCreateFragmentInteractionListener {
        fun onImageVideoStoryCreateFragmentInteraction(filePath: String, thumb: String?)
        fun onImagepick()
        fun onVideopick()
    }

    /**
     * startCamera runs before the buttons are wired. The flip, flash and record handlers all go
     * through getCameraFragment, so they need the camera fragment to be added.
     */
    private fun initGamma() {
        startCamera()


        mButtonImagePicker!!.setOnClickListener { onVideoPickerClick() }
        mButtonCameraFlip.setOnClickListener { switchCamera() }
        mFlashSwitchView!!.setOnClickListener(View.OnClickListener { switchFlash() })
        mRecordButton!!.setOnClickListener(View.OnClickListener {
            startRecord()
        })
    }


    /**
     * Shared by switchCameraToVideo. Like the other camera actions, it needs the embedded fragment
     * to be present.
     */
    private fun switchMedia() {
        getCameraFragment().switchActionPhotoVideo()
    }

    private fun opensettings() {
        getCameraFragment().openSettingDialog()
    }

    private fun startRecord() {


        val date = Calendar.getInstance()
        // The full time in milliseconds since the epoch is used, so each recording gets its own
        // name, "photo_" followed by that time.
        val videoFile =
            date.timeInMillis

       // The result adapter passed here is empty. The recorded path reaches the host through the
       // result listener set in addCamera.
       getCameraFragment().takePhotoOrCaptureVideo(
            object : CameraFragmentResultAdapter() {
                override fun onVideoRecorded(filePath: String) {

                }

                override fun onPhotoTaken(bytes: ByteArray, filePath: String) {

                }
            }, "/storage/self/primary", "photo_$videoFile"
        )


    }

    private fun switchCamera() {
        getCameraFragment().switchCameraTypeFrontBack()
    }

    private fun switchFlash() {
        getCameraFragment().toggleFlashMode()
    }

    // Requests the missing permissions, or adds the camera when all are granted
    private fun startCamera() {

        // All four permissions must already be granted for addCamera to run in this call.
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val permissionsToRequest: MutableList<String> =
            ArrayList()
        // Collects only the permissions not yet granted. For example, if CAMERA and RECORD_AUDIO
        // are missing, the request holds just those two.
        for (i in permissions.indices) {
            val permission =
                permissions[i]
            if (ActivityCompat.checkSelfPermission(
                    myContext!!,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(permission)
            }
        }
        // When anything is missing, the camera is not added in this call; it is added only if
        // startCamera runs again with every permission granted.
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                myContext!!,
                permissionsToRequest.toTypedArray(),
                REQUEST_CAMERA_PERMISSIONS
            )
        }
        else{
            addCamera()
        }
    }



    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided arguments.
         *
         * @param bb Arguments copied into the fragment.
         * @return A new instance of fragment ImageVideoStoryCreateFragment.
         */
        @JvmStatic
        fun newInstance(bb:Bundle) =
            ImageVideoStoryCreateFragment().apply {
                // Copies bb's entries into a fresh Bundle, so later puts or removals on bb do not
                // change the fragment's arguments.
                arguments = Bundle().apply {
                   putAll(bb)
                }
            }
    }

    /**
     * Public entry point for the host; it requires the camera fragment to have been added, as
     * switchMedia does.
     */
    fun switchCameraToVideo() {
        switchMedia()
    }
}
