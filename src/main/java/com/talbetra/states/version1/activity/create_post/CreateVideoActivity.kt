/*
 * Records 720 by 720 filtered video from the device camera, or takes a video picked from the
 * gallery. It then makes a JPEG thumbnail and hands both to a preview screen, whose result is
 * passed back to this screen's caller. onResume builds a GL preview view and a GPUCameraRecorder
 * around it, and onStop tears both down. Switching lens releases the camera, and the camera is
 * rebuilt only once the recorder reports that its camera thread has finished. The record button's
 * drawable doubles as the recording state. A finished recording flows through onRecordComplete,
 * gallery registration, thumbnail creation, storeImage and onSelect.
 */
package com.talbetra.states.version1.activity.create_post

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.media.ThumbnailUtils
import android.net.Uri
import android.opengl.GLException
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daasuu.gpuv.camerarecorder.CameraRecordListener
import com.daasuu.gpuv.camerarecorder.GPUCameraRecorder
import com.daasuu.gpuv.camerarecorder.GPUCameraRecorderBuilder
import com.daasuu.gpuv.camerarecorder.LensFacing
import com.talbetra.states.R
import com.talbetra.states.version1.activity.video_preview.VideoPreviewActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.RealPathUtil
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.video_filter.FilterAdapter
import com.talbetra.states.version1.video_filter.FilterType
import com.talbetra.states.version1.video_filter.SampleCameraGLView

import java.io.File
import java.io.FileOutputStream
import java.nio.IntBuffer

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10

class CreateVideoActivity : AppCompatActivity() {

    /**
     * Null whenever the camera is released; every use checks for null first, so taps arriving
     * between onStop and the next rebuild do nothing.
     */
    private var GPUCameraRecorder: GPUCameraRecorder? = null
    /**
     * Set to the fixed recording path each time recording starts, and read again by
     * onRecordComplete to export that same file.
     */
    private var filepath: String? = null
    private var sampleGLView: SampleCameraGLView? = null
    /**
     * Set by the lens switch so that onCameraThreadFinish rebuilds the camera, and cleared after
     * every thread finish, so a plain onStop release does not restart it.
     */
    private var toggleClick = false
    private var lensFacing = LensFacing.BACK
    /**
     * Camera capture size passed to cameraSize, while the recorded output uses videoWidth by
     * videoHeight.
     */
    private var cameraWidth = 1280
    private var cameraHeight = 720
    private var videoWidth = 720
    private var videoHeight = 720
    /**
     * Request codes that tell onActivityResult whether a result came from the gallery picker or
     * from the preview screen.
     */
    private val PICK_VIDEO_REQUEST = 39
    private var recordBtn: ImageView? = null
    var buttonImagePicker: ImageView? = null
    private val TAG = "CreateVideoActivity"
    var recordDurationText: TextView? = null
    var countDownTimer: CountDownTimer? = null
    var doneButton: ImageView? = null
    /**
     * Elapsed time shown by recorderTime. second starts at -1 because CountDownTimer delivers its
     * first tick right at start, so that tick shows 00:00. Both stop paths reset these values to
     * -1, 0 and 0.
     */
    var second = -1
    var minute = 0
    var hour = 0
    private var lv: RecyclerView? = null
    private var filterAdapter: FilterAdapter? = null
    private val EDIT_POST_REQUEST = 222
    /**
     * Video file and thumbnail path, built by storeImage and read by onSelect to fill the preview
     * intent.
     */
    private var modelAttachments: ModelMaster.ModelAttachments? = null
    private var mContext: Context? = null

    /**
     * Wires the controls and the filter list; the camera itself is built in onResume, not here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_video)
        mContext = this
        recordBtn = findViewById(R.id.btn_record)
        recordDurationText = findViewById(R.id.record_duration_text)
        buttonImagePicker = findViewById(R.id.button_image_picker)
        doneButton = findViewById(R.id.done)

        recordBtn?.let { recordBtn ->
            mContext?.let { context ->
                recordBtn.setOnClickListener {
                    runOnUiThread {
                        // The current drawable is the only record state. Its constantState
                        // matching shape_red_circle means idle, so this tap starts recording;
                        // otherwise the tap stops it.
                        if (recordBtn.drawable.constantState == ContextCompat.getDrawable(
                                context,
                                R.drawable.shape_red_circle
                            )!!.constantState
                        ) {
                            // The path is the same for every recording, so the previous file is
                            // deleted before the recorder writes to it again.
                            this.filepath = getVideoFilePath()
                            val dir = File(getAndroidMoviesFolder().toString())
                            // The app-specific Movies folder may not exist yet on first use.
                            if (!dir.exists()) dir.mkdirs()

                            filepath?.let {
                                val file = File(it)
                                if (file.exists()) {
                                    file.delete()
                                }
                            }
                            doneButton?.let { MethodMaster.show(it) }
                            if (GPUCameraRecorder != null) GPUCameraRecorder?.start(this.filepath)
                            recordBtn.setImageResource(R.drawable.shape_red_square)
                            lv!!.visibility = View.GONE
                            recordDurationText?.let { MethodMaster.show(it) }
                            buttonImagePicker?.visibility = View.INVISIBLE
                            showTimer()
                        } else {
                            recordBtn.setImageResource(R.drawable.shape_red_circle)
                            lv!!.visibility = View.VISIBLE
                            buttonImagePicker?.let { MethodMaster.show(it) }
                            recordDurationText?.visibility = View.INVISIBLE
                            // Stopping cancels the clock and resets the counters, so the next
                            // recording counts again from 00:00. The recorder's stop ends the file
                            // that onRecordComplete then exports.
                            countDownTimer?.cancel()
                            second = -1
                            minute = 0
                            hour = 0
                            recordDurationText?.text = "00:00"
                            if (GPUCameraRecorder != null) GPUCameraRecorder?.stop()
                        }
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }
        // Done while idle simply leaves. While recording, it repeats the record button's stop
        // path, so the finished file still reaches the preview.
        findViewById<ImageView>(R.id.done).setOnClickListener {
            mContext?.let { context ->
                recordBtn?.let { recordBtn ->
                    if (recordBtn.drawable.constantState == ContextCompat.getDrawable(
                            context,
                            R.drawable.shape_red_circle
                        )?.constantState
                    ) {
                        onBackPressed()
                    } else {
                        recordBtn.setImageResource(R.drawable.shape_red_circle)
                        lv?.visibility = View.VISIBLE
                        buttonImagePicker?.let { MethodMaster.show(it) }
                        recordDurationText?.visibility = View.INVISIBLE
                        recordDurationText?.text = "00:00"
                        countDownTimer?.cancel()
                        second = -1
                        minute = 0
                        hour = 0
                        if (GPUCameraRecorder != null) GPUCameraRecorder?.stop()
                    }
                }
            }
        }
        findViewById<View>(R.id.btn_flash).setOnClickListener {
            if (GPUCameraRecorder != null) {
                // Flash toggles only when the recorder reports flash support, and autofocus is
                // changed along with it.
                if (GPUCameraRecorder!!.isFlashSupport()) {
                    GPUCameraRecorder!!.switchFlashMode()
                    GPUCameraRecorder!!.changeAutoFocus()
                }
            }
        }
        buttonImagePicker?.setOnClickListener {
            onVideoPick()
        }
        // The recorder is released now but rebuilt later: toggleClick tells onCameraThreadFinish
        // to call setUpCamera, which then reads the flipped lensFacing.
        findViewById<View>(R.id.btn_switch_camera).setOnClickListener {
            releaseCamera()
            lensFacing = if (lensFacing === LensFacing.BACK) {
                LensFacing.FRONT
            } else {
                LensFacing.BACK
            }
            toggleClick = true
        }
        lv = findViewById(R.id.filter_list)
        val filterTypes = FilterType.createFilterList()
        lv?.let {lv ->
            mContext?.let { context ->
                lv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                filterAdapter = FilterAdapter(context, filterTypes)
                lv.adapter = filterAdapter
                // List positions map one to one onto filterTypes, so a clicked position picks the
                // GL filter to apply. Clicks made while no recorder exists are ignored.
                filterAdapter?.setOnItemClickListener(object : FilterAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        if (GPUCameraRecorder != null) {
                            GPUCameraRecorder!!.setFilter(
                                FilterType.createGlFilter(
                                    filterTypes[position],
                                    applicationContext
                                )
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * A CountDownTimer whose length is Long.MAX_VALUE never finishes in practice, so it acts as an
     * open-ended one-second ticker until it is cancelled.
     */
    private fun showTimer() {
        countDownTimer =
            object : CountDownTimer(java.lang.Long.MAX_VALUE, 1000) {  // ticks once per second
                override fun onTick(p0: Long) {
                    second++
                    recordDurationText?.text = recorderTime()
                }

                override fun onFinish() {}
            }
        countDownTimer?.start()
    }
    /**
     * Rolls 60 seconds into a minute before formatting. For example, minute 1 and second 59 show
     * 01:59; the next tick makes second 60, which becomes 02:00.
     */
    fun recorderTime(): String {
        if (second == 60) {
            minute++
            second = 0
        }
        return String.format("%02d:%02d", minute, second)
    }

    /**
     * The camera is rebuilt every time the screen returns, matching the release in onStop.
     */
    override fun onResume() {
        super.onResume()
        setUpCamera()
    }

    override fun onStop() {
        super.onStop()
        releaseCamera()
        countDownTimer?.cancel()
    }

    /**
     * Each step checks for null, so a second call, as the lens switch and onStop can make, does
     * nothing. The GL view is paused before the recorder stops and is released, and it is removed
     * from wrap_view last.
     */
    private fun releaseCamera() {
        if (sampleGLView != null) {
            sampleGLView!!.onPause()
        }
        if (GPUCameraRecorder != null) {
            GPUCameraRecorder!!.stop()
            GPUCameraRecorder!!.release()
            GPUCameraRecorder = null
        }
        if (sampleGLView != null) {
            val wrapView = findViewById<FrameLayout>(R.id.wrap_view)
            wrapView.removeView(sampleGLView)
            sampleGLView = null
        }
    }

    private fun setUpCameraView() {
        // Called from onResume on the UI thread, so runOnUiThread runs this block at once and
        // sampleGLView is already set when setUpCamera hands it to the builder.
        runOnUiThread {
            val frameLayout = findViewById<FrameLayout>(R.id.wrap_view)
            // Clearing wrap_view drops any GL view left from an earlier setup before the new one
            // is added.
            frameLayout.removeAllViews()
            sampleGLView = null
            sampleGLView = SampleCameraGLView(applicationContext)
            // Touches set a manual focus point from the touch position and the view size.
            sampleGLView!!.setTouchListener { event, width, height ->
                if (GPUCameraRecorder == null) return@setTouchListener
                GPUCameraRecorder!!.changeManualFocusPoint(
                    event.x,
                    event.y,
                    width,
                    height
                )
            }
            frameLayout.addView(sampleGLView)
        }
    }

    private fun setUpCamera() {
        // Build failures, including camera access errors, are only printed, and GPUCameraRecorder
        // is then not assigned.
        try {
            setUpCameraView()
            GPUCameraRecorder = GPUCameraRecorderBuilder(this, sampleGLView)
                .cameraRecordListener(object : CameraRecordListener {
                    // Enables the flash button only when the lens in use supports flash.
                    override fun onGetFlashSupport(flashSupport: Boolean) {
                        runOnUiThread {
                            findViewById<View>(R.id.btn_flash).isEnabled =
                                flashSupport
                        }
                    }

                    override fun onRecordStart() {
                        runOnUiThread { lv!!.visibility = View.GONE }
                    }

                    override fun onRecordComplete() {
                        exportMp4ToGallery(applicationContext, filepath)
                    }

                    override fun onError(exception: Exception) {
                        Log.e("GPUCameraRecorder", exception.toString())
                    }

                    override fun onCameraThreadFinish() {
                        // Only a lens switch rebuilds the camera here. The flag is cleared in
                        // every case, so the next thread finish after an ordinary release does
                        // nothing.
                        if (toggleClick) {
                            runOnUiThread { setUpCamera() }
                        }
                        toggleClick = false
                    }
                    override fun onVideoFileReady() {}
                }).videoSize(videoWidth, videoHeight)
                .cameraSize(cameraWidth, cameraHeight)
                .lensFacing(lensFacing)
                .build()
        } catch (accessException: CameraAccessException) {
            accessException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the current frame on the GL thread through queueEvent, because glReadPixels needs that
     * thread's current EGL context. The bitmap is then handed to the callback on the UI thread.
     */
    private fun captureBitmap(bitmapReadyCallbacks: BitmapReadyCallbacks) {
        sampleGLView!!.queueEvent {
            val egl10 = EGLContext.getEGL() as EGL10
            val gl = egl10.eglGetCurrentContext().gl as GL10
            val snapshotBitmap = createBitmapFromGLSurface(
                sampleGLView!!.measuredWidth, sampleGLView!!.measuredHeight, gl
            )
            runOnUiThread { bitmapReadyCallbacks.onBitmapReady(snapshotBitmap) }
        }
    }

    /**
     * Receives a frame captured by captureBitmap; the bitmap is null when reading the GL surface
     * failed.
     */
    private interface BitmapReadyCallbacks {
        fun onBitmapReady(bitmap: Bitmap?)
    }

    /**
     * Writes the thumbnail as a full-quality JPEG in the Movies folder. Only if the video file
     * still exists does it wrap both into modelAttachments and open the preview.
     */
    private fun storeImage(image: Bitmap, filePath: String?) {
        var filePath = filePath
        Log.e(TAG, "filePath===>>$filePath")
        val dir = File(getAndroidMoviesFolder().toString())
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val fileName = resources.getString(R.string.app_name)
        // The name is fixed, built from app_name without spaces plus the image string, so each
        // thumbnail replaces the previous one.
        val mImageName = "/" + fileName.replace(" ", "") + resources.getString(R.string.image) + ".jpg"
        val pictureFile = File(dir, mImageName)
        if (pictureFile.exists()) pictureFile.delete()
        try {
            val fos = FileOutputStream(pictureFile)
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            // A null or vanished video path stops here: the JPEG stays written, but no attachment
            // is built and no preview opens.
            if (filePath == null || !File(filePath).exists()) filePath = null
            if (filePath != null) {
                Log.e(TAG, "thumb===>$dir")
                modelAttachments = ModelMaster.ModelAttachments(
                    file = File(filePath),
                    attachment_thumb = pictureFile.toString()
                )
                onSelect()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception===>" + e.message)
            e.printStackTrace()
        }
    }

    /**
     * Reads a w by h block of the current GL framebuffer into a bitmap, or returns null when
     * glReadPixels throws a GLException. It must run on the thread that owns the GL context.
     */
    private fun createBitmapFromGLSurface(w: Int, h: Int, gl: GL10): Bitmap? {
        val bitmapBuffer = IntArray(w * h)
        val bitmapSource = IntArray(w * h)
        val intBuffer = IntBuffer.wrap(bitmapBuffer)
        intBuffer.position(0)
        try {
            gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer)
            var offset1: Int
            var offset2: Int
            // Rows are flipped vertically and red/blue channels swapped
            for (i in 0 until h) {
                // GL rows start at the bottom, so source row i goes to row h - i - 1. With h =
                // 720, row 0 lands at offset 719 * w.
                offset1 = (h - i - 1) * w
                offset2 = i * w
                for (j in 0 until w) {
                    val pixel = bitmapBuffer[offset2 + j]
                    // Swaps the lowest and third bytes and keeps the rest. For 0x11223344, blue
                    // becomes 0x22, red becomes 0x00440000, the mask keeps 0x11003300, and the
                    // result is 0x11443322.
                    val blue = pixel shr 16 and 0xff
                    val red = pixel shl 16 and 0x00ff0000
                    val pixel2 = pixel and -0xff0100 or red or blue
                    bitmapSource[offset1 + j] = pixel2
                }
            }
        } catch (e: GLException) {
            Log.e("CreateBitmap", "createBitmapFromGLSurface: " + e.message, e)
            return null
        }
        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888)
    }

    /**
     * Registers the file in MediaStore by its path, asks the media scanner to index it, then moves
     * on to the thumbnail and preview step. A null path still reaches getBitmap, which then
     * returns null.
     */
    fun exportMp4ToGallery(context: Context, filePath: String?) {
        Log.e(TAG, "exportMp4ToGallery===>$filePath")
        val values = ContentValues(2)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATA, filePath)
        context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        context.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$filePath"))
        )
        generateBitmapAndStore(filePath)
    }
    private fun generateBitmapAndStore(filePath: String?) {
        // A null thumbnail is logged, and nothing is stored.
        getBitmap(filePath)?.let { responseBody ->
            storeImage(responseBody, filePath)
        } ?: run {
            Log.e(TAG, "BitmapNull")
        }
    }
    /**
     * Returns null for a null path, and otherwise whatever createVideoThumbnail gives at MINI_KIND
     * size. That result is itself null when the video cannot be read.
     */
    fun getBitmap(videoPath: String?): Bitmap? {
        Log.e(TAG, "getBitmap")
        return videoPath?.let {
            ThumbnailUtils.createVideoThumbnail(
                it,
                MediaStore.Video.Thumbnails.MINI_KIND
            )
        }
    }
    /**
     * Every recording uses this same path: the app-specific Movies folder plus app_name without
     * spaces and .mp4.
     */
    private fun getVideoFilePath(): String {
        return getAndroidMoviesFolder()?.absolutePath + "/" + mContext?.resources?.getString(
            R.string.app_name
        )?.replace(" ", "") + ".mp4"
    }

    /**
     * App-specific external storage, so writing here needs no storage permission.
     */
    private fun getAndroidMoviesFolder(): File? {
        return mContext?.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }

    private fun onVideoPick() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        intent.type = "video/*"
        startActivityForResult(
            Intent.createChooser(intent, resources.getString(R.string.select_video)),
            PICK_VIDEO_REQUEST
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_VIDEO_REQUEST) {
                intent?.data?.let { selectedVideoUri ->
                    RealPathUtil.getPath(mContext, selectedVideoUri)?.let { filePath ->
                        Log.e(TAG, "filePath1===>>$filePath");
                        val isExist = if (File(filePath).exists()) filePath else null

                        isExist?.let { filePath ->
                            generateBitmapAndStore(filePath)
                        }
                    }
                }
            }else if (requestCode == EDIT_POST_REQUEST) {
                // The preview's file and thumbnail extras are copied into this screen's own result
                // before it closes, so the caller receives what the preview returned.
                val attachment_thumb: String? = intent?.extras?.takeIf { it.containsKey("attachment_thumb") }?.let { it.getString("attachment_thumb").toString() }
                val filePath: String? = intent?.extras?.takeIf { it.containsKey("file") }?.getString("file")
                val returnIntent = Intent()
                returnIntent.putExtra("file", filePath)
                returnIntent.putExtra("attachment_thumb", attachment_thumb)
                setResult(Activity.RESULT_OK, returnIntent)
                onBackPressed()
            }
        }
    }

    /**
     * Sends the video and thumbnail paths from modelAttachments to the preview and waits for its
     * result under EDIT_POST_REQUEST.
     */
    private fun onSelect() {
        Log.e(TAG, "onSelect");
        val intent = Intent(this, VideoPreviewActivity::class.java)
        modelAttachments?.let {
            intent.putExtra("video_url", it.file.toString())
            intent.putExtra("attachment_thumb", it.attachment_thumb)
        }
        startActivityForResult(intent, EDIT_POST_REQUEST)
    }
}
