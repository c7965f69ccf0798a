/*
 * Runs a chat screen in which each query is appended to a shared message list, input is locked,
 * and a placeholder reply is appended while a chat request goes out. The answer text is then sent
 * to a speech service. When audio arrives it is written to a cache file and played, the
 * placeholder is overwritten with the answer, and input is unlocked. If the chat request fails the
 * placeholder is removed; if only the speech request fails the placeholder still receives the
 * text. The adapter is bound to the same list instance, so each list change is followed by a
 * matching notify call.
 */
package com.talbetra.states.version1.activity.beast_ai

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityBeastAiBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.master.getTextTrimed
import com.talbetra.states.version1.model.MessageBot
import com.talbetra.states.version1.serverFiles.ApiClientBot
import com.talbetra.states.version1.serverFiles.ApiClientElevanLabs
import com.talbetra.states.version1.serverFiles.ApiInterfaceBot
import com.talbetra.states.version1.serverFiles.ApiInterfaceElevenLabs
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class BeastAiActivity : AppCompatActivity() {

    /**
     * Set in onCreate before preset runs, and every use goes through a null-safe let or safe call.
     */
    private var mBinding: ActivityBeastAiBinding? = null
    private var mContext: Context? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Created in preset and passed by reference to the adapter, so edits here change what the
     * RecyclerView shows once the adapter is notified.
     */
    private var messageBotList: ArrayList<MessageBot>? = null
    private var adapterBot: BeastAiAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_beast_ai)
        mContext = this
        preset()
    }


    //region preset
    private fun preset() {

        messageBotList = ArrayList()
        mBinding?.let { binding ->
            mContext?.let { context ->

                binding.backPress.setOnClickListener {
                    onBackPressed()
                }

                binding.sendQuery.setOnClickListener {
                    // Blank or whitespace-only input sends nothing, and the text that is sent is
                    // trimmed the same way.
                    if (binding.editTextComment.getTextTrimed().isNotEmpty()) {
                        callSendQueryApi(binding.editTextComment.text.toString().trim())
                        MethodMaster.hidesoftkeybord(this@BeastAiActivity, false, binding.editTextComment)
                    }
                }

                // messageBotList was assigned at the top of preset, so the !! cannot fail here.
                adapterBot = BeastAiAdapter(context, messageBotList!!)
                binding.recBotMessage.adapter = adapterBot
            }
        }

        // The key read is asynchronous, so preset returns before its listener fires.
        getBeastKey()
    }


    private fun getBeastKey() {
        val database = FirebaseDatabase.getInstance()
        val myRef: DatabaseReference = database.getReference("configuration")
        val map = myRef.child("beastkey")
        // Reads configuration/beastkey once; a non-null string is stored in Prefs, while a missing
        // value or a cancelled read leaves the stored value as it was and only logs.
        map.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val beastKey = snapshot.getValue(String::class.java)
                if (beastKey != null) {
                    Log.e("Beast Key", "Success")
                    Prefs.putString("key_openAiApiKey", beastKey.toString())
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.e("Beast Key Failed to read value", databaseError.toException().toString())
            }
        })

    }
    //endregion


    //region callSendQueryApi()
    private fun callSendQueryApi(query: String) {

        messageBotList?.add(MessageBot(query, true))
        messageBotList?.let {
            // After the add, the new item is last; in an empty list it lands at position 0.
            val currentPos = it.size - 1
            adapterBot?.notifyItemInserted(currentPos)
        }
        mBinding?.editTextComment?.text?.clear()

        mBinding?.let {

            // Input is re-enabled only when the reply completes or fails, which keeps at most one
            // "Typing..." placeholder pending as the last list item.
            it.editTextComment.isEnabled = false
            it.sendQuery.isEnabled = false

        }

        // This placeholder is overwritten in place by the answer once the speech call completes,
        // or removed if the chat request fails.
        messageBotList?.add(MessageBot("Typing...", false))
        messageBotList?.let {
            val currentPos = it.size - 1
            adapterBot?.notifyItemInserted(currentPos)
        }

        scrollToBottom()

        // Sends only this one user message, so no earlier turns of the conversation reach the chat
        // request.
        val userMessage = JsonObject()
        try {
            userMessage.addProperty("role", "user")
            userMessage.addProperty("content", query)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val messages = JsonArray()
        messages.add(userMessage)

        val jsonObject = JsonObject()
        try {
            jsonObject.addProperty("model", "gpt-3.5-turbo")
            jsonObject.add("messages", messages)
            jsonObject.addProperty("max_tokens", 2048)
            jsonObject.addProperty("temperature", 1)
            jsonObject.addProperty("top_p", 1)
            jsonObject.addProperty("frequency_penalty", 0.0)
            jsonObject.addProperty("presence_penalty", 0.0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val apiInterfaceBot = ApiClientBot.getClient().create(ApiInterfaceBot::class.java)
        val apiCall =
            apiInterfaceBot.callAPIMaster(jsonObject)

        // Retrofit on Android runs these callbacks on the main thread, which is why the list,
        // adapter and views are changed directly inside them.
        apiCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful && response.body() != null) {
                    try {

                        val mainResponse = response.body()
                        // Takes the content of the first choice's message; a missing choices,
                        // message or content field yields null through the safe calls.
                        val richMessage: String? = mainResponse?.getAsJsonArray("choices")
                            ?.get(0)?.asJsonObject?.getAsJsonObject("message")
                            ?.get("content")?.asString
                        Log.e("API Response", "$richMessage")
                        // Drop up to two leading line breaks before speaking the answer
                        val plainMessage = richMessage.toString().replaceFirst(Regex("^\n"), "")
                                .replaceFirst(Regex("^\n"), "")
                        // The two removals strip at most two leading newlines: "\n\nHi" becomes
                        // "Hi", and inner line breaks are kept. The chat list shows this text once
                        // the speech call completes.
                        callTextToSpeechApi(plainMessage)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                } else {
                    // A non-success status or an empty body removes the placeholder through
                    // endReply(null), so the user's query stays without a reply.
                    endReply(null)
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Log.e("API Response", t.message.toString())
                // Network and conversion failures take the same path as an unsuccessful response.
                endReply(null)
            }
        })
    }
    //endregion


    //region callTextToSpeechApi(msg)
    private fun callTextToSpeechApi(msg: String) {

        // Both voice settings are sent as zero, and the body carries the already-stripped answer
        // text.
        val voiceSettings = JsonObject()
        try {
            voiceSettings.addProperty("stability", 0)
            voiceSettings.addProperty("similarity_boost", 0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val bodyJson = JsonObject()
        try {
            bodyJson.addProperty("text", msg)
            bodyJson.addProperty("model_id", "eleven_monolingual_v1")
            bodyJson.add("voice_settings", voiceSettings)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val apiInterfaceBot = ApiClientElevanLabs.getClient().create(ApiInterfaceElevenLabs::class.java)
        val apiCall =
            apiInterfaceBot.callAPIMaster(bodyJson)
        apiCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && response.body() != null) {
                    try {
                        val mainResponse: ResponseBody? = response.body()
                        // Reads the whole audio body into memory before playback.
                        val bytes = mainResponse?.bytes()

                        Log.e("TestToSpeech API Response", "$bytes")
                        // Playback starts before the list is updated; playMp3 catches its own
                        // IOException, so a write or playback error still lets the text replace
                        // the placeholder.
                        bytes?.let { playMp3(it) }

                        // Replace the "Typing..." placeholder with the answer
                        messageBotList?.set(
                            messageBotList?.size?.minus(1) ?: 0, MessageBot(msg, false)
                        )
                        adapterBot?.notifyItemChanged(messageBotList?.size?.minus(1) ?: 0)
                        scrollToBottom()

                        mBinding?.let {
                            it.editTextComment.isEnabled = true
                            it.sendQuery.isEnabled = true
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // If speech fails, the answer text still replaces the placeholder, just
                    // without audio.
                    endReply(msg)
                }
            }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("API Failure", t.message.toString())
                endReply(msg)
            }
        })
    }
    //endregion


    //region playMp3(mp3SoundByteArray)
    private fun playMp3(mp3SoundByteArray: ByteArray) {
        try {
            // create temp file that will hold byte array
            val tempMp3 = File(cacheDir.toString() + "/musicfile.3gp")
            val fos = FileOutputStream(tempMp3)
            fos.write(mp3SoundByteArray)
            fos.close()

            // Releasing the previous player first stops any reply still playing and keeps only one
            // MediaPlayer alive.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()

            val fis = FileInputStream(tempMp3)
            fis.use {
                mediaPlayer?.apply {
                    setDataSource(cacheDir.toString() + "/musicfile.3gp")
                    // prepare() is synchronous, so this blocks the main thread until the file is
                    // ready to play.
                    prepare()
                    start()
                }
            }

        } catch (ex: IOException) {
            val s = ex.toString()
            ex.printStackTrace()
        }
    }
    //endregion


    override fun onPause() {
        // Playback is only paused here; nothing in this class resumes it, and the player is freed
        // in onDestroy.
        mediaPlayer?.pause()
        super.onPause()
    }


    override fun onDestroy() {
        mediaPlayer?.release()
        // Nulling the field keeps a later playMp3 or onPause from touching the released player.
        mediaPlayer = null
        super.onDestroy()
    }


    /**
     * Settles the pending reply: a non-null msg overwrites the last item (the placeholder), a null
     * msg removes it, and the pos >= 0 check skips both on an empty list. Input is re-enabled in
     * every case, which lets the next query go out.
     */
    private fun endReply(msg: String?) {
        messageBotList?.let {
            val pos = it.size - 1
            if (pos >= 0) {
                if (msg != null) {
                    it[pos] = MessageBot(msg, false)
                    adapterBot?.notifyItemChanged(pos)
                } else {
                    it.removeAt(pos)
                    adapterBot?.notifyItemRemoved(pos)
                }
            }
        }
        mBinding?.let {
            it.editTextComment.isEnabled = true
            it.sendQuery.isEnabled = true
        }
    }


    //region scrollToBottom()
    private fun scrollToBottom() {
        mBinding?.let {
            // Targets the last item, for example position 2 with three items; a missing adapter
            // falls back to position 0.
            val position = it.recBotMessage.adapter?.itemCount?.minus(1) ?: 0
            it.recBotMessage.smoothScrollToPosition(position)
        }
    }
    //endregion


}
