/*
 * Runs once per process as the Android application class: it starts Firebase, the shared media
 * cache, OneSignal push and the emoji set, then pairs with a Wear OS watch and serves its
 * requests. Pairing runs getNodes on a background coroutine, which sends an app-open probe to each
 * connected node and polls a field that onMessageReceived fills when the watch replies. That reply
 * also sets wearableNodeUri, the only node that any later reply goes to. Text commands from the
 * watch on one message path then lead to Firebase reads, a chat write plus push call, or an HTTP
 * GET, and each result goes back as a JSON message on the same path. Process lifecycle events
 * reopen the PIN lock screen after a return from background, and opened notifications launch the
 * home screen.
 */
package com.talbetra.states.version1.master

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.database.ExoDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.ktx.getValue
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.version1.activity.homeScreen.HomeScreenActivity
import com.talbetra.states.version1.activity.pin_lock.PinLockActivity
import com.talbetra.states.version1.model.ChatHistory
import com.talbetra.states.version1.model.MessagesModel
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * The class is its own listener for OneSignal opens, process lifecycle events and the three
 * Wearable clients. It also runs coroutines on MainScope, so launch without a dispatcher runs on
 * the main thread.
 */
class TikTikApplication : Application(), OneSignal.OSNotificationOpenedHandler, LifecycleObserver, CoroutineScope by MainScope(),
    DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener, CapabilityClient.OnCapabilityChangedListener {

    private var currentActivity :String? =null
    /**
     * Set by onAppBackgrounded only while the lock is enabled. The shown code never resets it, so
     * once set, every later return to the foreground with the lock enabled opens the PIN screen.
     */
    private var wasInBackground : Boolean = false
    /**
     * Becomes true only when initialiseDevicePairing sees both a paired node and an ACK from the
     * watch app. Nothing in the shown code sets it back to false after onCreate.
     */
    internal var wearableDeviceConnected: Boolean = false
    /**
     * Written by onMessageReceived with the raw payload of any message on
     * APP_OPEN_WEARABLE_PAYLOAD_PATH, and polled by getNodes on a background thread. It is never
     * cleared, so once an ACK is stored, later checks pass at once.
     */
    private var currentAckFromWearForAppOpenCheck: String? =null
    private var messageEvent: MessageEvent? =null
    /**
     * The probe text sent to each node, and the text the watch is expected to send back on the
     * same path to prove its app is open.
     */
    private val wearableAppCheckPayload = "AppOpenWearable"
    private val wearableAppCheckPayloadReturnACK = "AppOpenWearableACK"
    /**
     * One path carries the app-open probe and its ACK. The other carries watch commands inbound
     * and every data reply outbound.
     */
    private val APP_OPEN_WEARABLE_PAYLOAD_PATH = "/APP_OPEN_WEARABLE_PAYLOAD"
    private val MESSAGE_ITEM_RECEIVED_PATH = "/message-item-received"
    internal val TAG_GET_NODES = "getnodes1"
    private val TAG_MESSAGE_RECEIVED = "receive1"
    private val TAG_MESSAGE_SEND = "send1"
    /**
     * Node id taken from the watch's ACK message. While it is null, every reply to the watch is
     * skipped without an error.
     */
    private var wearableNodeUri: String?=null
    /**
     * getMyMessages keeps this reference and listener as a pair so it can detach the old room
     * listener before it attaches a new one.
     */
    private var roomMessagesRef: DatabaseReference? = null
    private var roomMessagesListener: ValueEventListener? = null
    private var historyListener: ValueEventListener? = null

    private var ONESIGNAL_APP_ID : String = ""
    /**
     * Assigned in onCreate after FirebaseApp is initialised. Reading it earlier throws because it
     * is lateinit.
     */
    lateinit var dbReference: DatabaseReference
    /**
     * Values held here live for the whole process, not per Application instance, so onCreate
     * builds the cache objects only when they are still null.
     */
    companion object {
        private var simpleCache: SimpleCache? = null

        fun getSimpleCache(): SimpleCache? {
            return simpleCache
        }

        fun setSimpleCache(value: SimpleCache?) {
            simpleCache = value
        }
        private var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor? = null

        fun getLeastRecentlyUsedCacheEvictor(): LeastRecentlyUsedCacheEvictor? {
            return leastRecentlyUsedCacheEvictor
        }

        fun setLeastRecentlyUsedCacheEvictor(value: LeastRecentlyUsedCacheEvictor?) {
            leastRecentlyUsedCacheEvictor = value
        }
        private var exoDatabaseProvider: ExoDatabaseProvider? = null

        fun getExoDatabaseProvider(): ExoDatabaseProvider? {
            return exoDatabaseProvider
        }

        fun setExoDatabaseProvider(value: ExoDatabaseProvider?) {
            exoDatabaseProvider = value
        }
        /**
         * 90 * 1024 * 1024 = 94,371,840 bytes. onCreate reads it only when it creates the evictor,
         * so setting it after that does not resize an existing cache.
         */
        private var exoPlayerCacheSize: Long = 90L * 1024 * 1024

        fun getExoPlayerCacheSize(): Long {
            return exoPlayerCacheSize
        }

        fun setExoPlayerCacheSize(value: Long) {
            exoPlayerCacheSize = value
        }

    }
    override fun onCreate() {
        super.onCreate()
        // Firebase must be initialised before FirebaseDatabase.getInstance on the next line.
        FirebaseApp.initializeApp(this)
        dbReference = FirebaseDatabase.getInstance(Toolbox.db_link).reference
        wearableDeviceConnected = false
        // Starts pairing before the Wearable listeners below are registered. The ACK that getNodes
        // waits for only arrives through the MessageClient listener, and the first poll waits at
        // least 100 ms, which gives the registration time to happen.
        initialiseDevicePairing()

        try{
            Wearable.getDataClient(applicationContext).addListener(this)
            Wearable.getMessageClient(applicationContext).addListener(this)
            Wearable.getCapabilityClient(applicationContext).addListener(this, Uri.parse("wear://"), CapabilityClient.FILTER_REACHABLE)
        } catch (e : Exception) {e.printStackTrace()}

        // Prefs must be built before any handler reads user_id, name or photo from it.
        Prefs.Builder().setContext(this).setMode(MODE_PRIVATE).setPrefsName(packageName).setUseDefaultSharedPreference(true).build()
        // The evictor is told the cache is initialised right after it is built, before SimpleCache
        // takes it over.
        if (leastRecentlyUsedCacheEvictor == null) {
            leastRecentlyUsedCacheEvictor =
                LeastRecentlyUsedCacheEvictor(exoPlayerCacheSize).apply {
                    onCacheInitialized()
                }
        }

        if (exoDatabaseProvider == null) {
            exoDatabaseProvider = ExoDatabaseProvider(this)
        }
        // A SimpleCache is built only when both the evictor and the database provider exist. It is
        // placed in cacheDir and reused from the companion on later calls.
        if (leastRecentlyUsedCacheEvictor != null && simpleCache == null) {
            simpleCache = if (exoDatabaseProvider != null) {
                SimpleCache(cacheDir, leastRecentlyUsedCacheEvictor!!, exoDatabaseProvider!!)
            } else null
        }

        ONESIGNAL_APP_ID = resources.getString(R.string.one_signal_app_id)
        // Verbose logging goes to logcat, with no visual alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        // OneSignal Initialization
        OneSignal.initWithContext(this)
        // The app id comes from a string resource and is set after initWithContext.
        OneSignal.setAppId(ONESIGNAL_APP_ID)

        OneSignal.setNotificationOpenedHandler(this)
        EmojiManager.install(GoogleEmojiProvider())
        // ProcessLifecycleOwner sends ON_START and ON_STOP for the whole app rather than per
        // activity, and they drive the two annotated methods below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        // A missing additionalData becomes an empty object, so the optString calls return ""
        // instead of failing.
        val data: JSONObject = result!!.notification.additionalData ?: JSONObject()
        print("data = $data")

        // The slug, sender and title are passed to HomeScreenActivity as the extras slug, other_id
        // and name.
        val slug = data.optString("slug")
        val userId = data.optString("sender")
        val name = result.notification.title

        val intent = Intent(this, HomeScreenActivity::class.java)
        intent.putExtra("slug",slug)
        intent.putExtra("other_id",userId)
        intent.putExtra("name",name)
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }

    fun setCurrentActivity(currentActivity: String) {
        this.currentActivity = currentActivity
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        // The lock setting is checked when the app leaves the foreground. If the lock is disabled
        // at that moment, the flag is not set.
        if(MethodMaster.checkLockIsEnable()) {
            wasInBackground = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        // Both conditions must hold: the app went to background while the lock was on, and the
        // lock is still on now. The first start of the process never shows the PIN screen.
        if(wasInBackground && MethodMaster.checkLockIsEnable()) {
            val intent = Intent(this, PinLockActivity::class.java)
            intent.putExtra("isFrom", "is_from_splash")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * Tasks.await cannot run on the main thread, so getNodes runs on Dispatchers.Default. Only the
     * result handling switches back to Main.
     */
    private fun initialiseDevicePairing() {
        launch(Dispatchers.Default) {
            var getNodesResBool : BooleanArray?=null
            try{
                 getNodesResBool = getNodes(applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main){
                getNodesResBool.let {
                    // Index 0 means a node accepted the probe and index 1 means an ACK came back.
                    // The three branches map [true,true], [true,false] and [false,*] to the flag
                    // and to log lines.
                    if(it!![0]){
                        if(it[1]){
                            wearableDeviceConnected = true
                            Log.d(TAG_GET_NODES, "Wearable device paired and app is open.")
                        }else{
                            Log.d(TAG_GET_NODES, "A wearable device is paired but the wearable app on your watch isn't open. Launch the wearable app and try again.")
                        }
                    }else{
                        Log.d(TAG_GET_NODES, "No wearable device paired. Pair a wearable device to your phone using the Wear OS app and try again.")
                    }
                }
            }
        }
    }

    /**
     * verifies if Wearable device is paired and if app is open.
     * returns boolean array describing :
     * zs[0] :: if wearable device is paired
     * zs[1] :: if wearable android-app is open
     * */
    private fun getNodes(context: Context): BooleanArray {

         val results = HashSet<String>()
         // Starts as [false,false], which is returned as is when there are no connected nodes or
         // the node lookup fails.
         val zs = booleanArrayOf(false, false)
         val nodeListTask =
            Wearable.getNodeClient(context).connectedNodes

        try {
            // Block on a task and get the result synchronously (because this is on a background
            // thread).
            val nodes = Tasks.await(nodeListTask)
            Log.e(TAG_GET_NODES, "Task fetched nodes")
            
            // Nodes are probed one at a time. The first node that ACKs ends the method, and a node
            // that fails or times out moves the loop on to the next node.
            for (node in nodes) {
                Log.e(TAG_GET_NODES, "inside loop")

                results.add(node.id)
                try {

                    // The probe is sent on APP_OPEN_WEARABLE_PAYLOAD_PATH. The reply is read from
                    // the shared field rather than from this task's result.
                    val payload = wearableAppCheckPayload.toByteArray()
                    val sendMessageTask =
                         Wearable.getMessageClient(context)
                        .sendMessage(
                            node.id,
                            APP_OPEN_WEARABLE_PAYLOAD_PATH, payload
                        )
                    try {
                        // A successful send only proves delivery to the node, so zs[0] is set
                        // here. zs[1] needs the separate ACK message.
                        val result = Tasks.await(sendMessageTask)
                        Log.d(TAG_GET_NODES, "send message result : $result")
                        // The wearable answers with an ACK message; wait for it in three steps.
                        zs[0] = true;
                        // The ACK is polled after sleeps of 100, 250 and 350 ms, so one node can
                        // block this thread for up to 700 ms before it counts as a timeout.
                        if(currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK){
                            Thread.sleep(100)
                            Log.e(TAG_GET_NODES , "ACK thread sleep 1")
                        }
                        if(currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK){
                            zs[1] = true
                            return zs
                        }
                        if(currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK){
                            Thread.sleep(250)
                            Log.e(TAG_GET_NODES , "ACK thread sleep 2")
                        }
                        if(currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK){
                            zs[1] = true
                            return zs
                        }
                        if(currentAckFromWearForAppOpenCheck != wearableAppCheckPayloadReturnACK){
                            Thread.sleep(350)
                            Log.e(TAG_GET_NODES , "ACK thread sleep 5")
                        }
                        if(currentAckFromWearForAppOpenCheck == wearableAppCheckPayloadReturnACK){
                            zs[1] = true
                            return zs
                        } else{
                            // On a timeout the method does not return but goes on to the next
                            // node. After the last node it falls through to return zs.
                            zs[1] = false
                            Log.e(TAG_GET_NODES , "ACK thread timeout, no message received from the wearable ")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }


                } catch (exception: Exception) {
                    Log.e(TAG_GET_NODES, "send message exception"  )
                    exception.printStackTrace()
                }
            }

        } catch (exception: Exception) {
            Log.e(TAG_GET_NODES, "Task failed: $exception")
            exception.printStackTrace()
        }

        // When several nodes are tried and none ACKs, zs[0] still reflects whether any send
        // succeeded.
        return zs
    }

    /**
     * Called by the MessageClient listener registered in onCreate. Every path runs inside an outer
     * try, so a bad payload is logged and dropped.
     */
    override fun onMessageReceived(event: MessageEvent) {
        try {
            val data = event.data
            val payload = String(data, StandardCharsets.UTF_8)
            val mPath = event.path
            // The ACK branch stores the payload and the sender's node id. It does not compare the
            // payload here; getNodes does the comparison.
            if(mPath==APP_OPEN_WEARABLE_PAYLOAD_PATH){
                currentAckFromWearForAppOpenCheck = payload
                messageEvent= event
                wearableNodeUri =  event.sourceNodeId
            } else{
                // Commands are accepted only on MESSAGE_ITEM_RECEIVED_PATH. Messages on any other
                // path are ignored.
                if (mPath.isEmpty()) return
                if(mPath == MESSAGE_ITEM_RECEIVED_PATH) {
                    try {

                        Log.e("ReceivedMessage: ",payload)

                        // The first two commands must match exactly. The last two are matched with
                        // contains, and send_message_data: is tested first, so a payload holding
                        // both markers is treated as a send.
                        if(payload == "state_analytics"){
                            callGetCoinMarketData()
                        }
                        else if(payload == "chat_history"){
                            getChatHistoryData()
                        }
                        else if (payload.contains("send_message_data:")){
                            // substringAfter splits at the first colon, so "send_message_data:
                            // {...}" yields the JSON object, whose own colons stay intact.
                            var result = payload.substringAfter(":").trim()
                            val obj = JSONObject(result)
                            val room_id = obj.getString("chat_room_id")
                            val message_text = obj.getString("message_text")
                            val chat_history = Gson().fromJson(obj.getString("chat_history"),ChatHistory::class.java)
                            sendTextMessage(room_id,message_text,chat_history)
                        }else if(payload.contains("chat_room_id:")){
                            var room_id = payload.substringAfter(":").trim()
                            Log.e("ChatRoomId",room_id)
                            getMyMessages(room_id)
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }
            }
        } catch (e:java.lang.Exception){
            e.printStackTrace()
            Log.e(TAG_MESSAGE_RECEIVED,"Handled")
        }


    }

    /**
     * Writes one text message to messages/<roomId>/<push key>. The push call and both history
     * updates run only after that write succeeds.
     */
    private fun sendTextMessage(roomId: String, msg: String, chat_history: ChatHistory) {
        val mMessageRef = dbReference.child("messages")
        val mRoomsRef = mMessageRef.child(roomId)
        // push() only creates a new child location, and its key is used as the message id. Nothing
        // is written until setValue below.
        val keyID = mRoomsRef.push().key
        if (keyID != null) {
            val mKeyId = keyID.trim()
            if (mKeyId.isNotEmpty()) {
                val mKey = keyID
                if (mKey != null) {
                    // The timestamp is epoch milliseconds as a string. The sender id and name come
                    // from Prefs and default to "" when they are missing.
                    val mMessage = MessagesModel(
                        null,
                        null,
                        null,
                        null,
                        null,
                        roomId,
                        System.currentTimeMillis().toString(),
                        mKey,
                        Prefs.getString("user_id", ""),
                        Toolbox.MessageType.Text.type,
                        Prefs.getString("name",""),
                        msg
                    )

                    // The push API call and the history update run only from this completion
                    // callback, after the write finishes, and only when the write succeeded.
                    mRoomsRef.child(mKey).setValue(mMessage) { error, _ ->
                        if (error == null) {
                            callMessagePushNotificationApi(msg, chat_history)
                            updateHistoryLastMessage(roomId,msg,chat_history)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the push request and leaves the reply unused: every status branch and onFailure are
     * empty.
     */
    private fun callMessagePushNotificationApi(
        msg: String,
        chat_history: ChatHistory
    ) {
        val requestBody = HashMap<String, RequestBody?>()
        requestBody.putSmart("method","send_chat_push")
        requestBody.putSmart("chat_message",msg)
        // receiver_id is omitted when the history entry has no opposite user id.
        chat_history.opp_userId?.let { requestBody.putSmart("receiver_id", it) }
        requestBody.putSmart("sender_user_name", Prefs.getString("name",""))
        requestBody.putSmart("user_id", Prefs.getString("user_id",""))

        // The request goes to the "user" endpoint with method=send_chat_push in the form body.
        masterAPI("user", requestBody, responseListner = object :
            ResponseListner {
            override fun onResponse(
                status: EnumStatus,
                message: String,
                rootObject: JSONObject
            ) {
                when (status) {
                    EnumStatus.SUCCESS -> {

                    }
                    EnumStatus.FAILED -> {

                    }
                    EnumStatus.TOKENERROR -> {

                    }
                    else -> {
                    }
                }
            }

            override fun onFailure() {

            }
        })
    }

    /**
     * Updates two history entries with one timestamp. Each updateChildren call is fire and forget,
     * and exceptions thrown while building the maps are only printed.
     */
    private fun updateHistoryLastMessage(
        roomId: String,
        msg: String,
        chat_history: ChatHistory,
    ) {
        try {
            val timeStamp = System.currentTimeMillis().toString()
            // This changes the caller's ChatHistory object in place before it is turned into a
            // map.
            chat_history.createdAt = timeStamp
            chat_history.last_message = msg
            val historyMap = chat_history.toMap()
            // The sender's own entry goes at chathistory/<own user_id>/<roomId> and replaces that
            // child with the updated map.
            val childUpdates = hashMapOf<String, Any>(
                "chathistory/" + Prefs.getString("user_id", "") + "/" + roomId to historyMap
            )
            dbReference.updateChildren(childUpdates)
            // The other user's entry is built fresh from roomId, the timestamp, the text, an empty
            // string and the sender's id, name and photo from Prefs.
            val oppHistoryModel =
                ChatHistory(roomId,roomId, timeStamp,msg, "", Prefs.getString("user_id", ""), Prefs.getString("name",""),Prefs.getString("photo",""))
            val otherHistoryMap = hashMapOf<String, Any>(
                "chathistory/" + chat_history.opp_userId + "/" + roomId to oppHistoryModel
            )
            // The map is always built, but it is written only when opp_userId is set, so no
            // chathistory/null path is written.
            if (chat_history.opp_userId != null) dbReference.updateChildren(otherHistoryMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Streams every message in one room to the watch, first right away and then on each change,
     * until another room command replaces the listener.
     */
    private fun getMyMessages(roomId: String){
        var mRoomId : String? = null

        // A blank or whitespace-only id does nothing, and the current listener stays attached.
        if(roomId.trim().isEmpty()){
            mRoomId = null
        } else {
            mRoomId = roomId
        }

        if(mRoomId != null) {

            // addValueEventListener stays attached. It fires once with the current data and again
            // on every change, each time sending the full room list. Each command replaces the
            // previous listener.
            roomMessagesListener?.let { roomMessagesRef?.removeEventListener(it) }
            // The path is messages/<roomId>, the same one sendTextMessage writes to.
            val mRef = FirebaseDatabase.getInstance(Toolbox.db_link)
                .reference.child("messages").child(mRoomId)
            roomMessagesRef = mRef
            roomMessagesListener = mRef.addValueEventListener(object :
                    ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if (snapshot.exists()) {
                            if (snapshot.hasChildren()) {
                                // Children come in Firebase key order, so messages added through
                                // push() keys appear oldest first. Children that fail to map to
                                // MessagesModel are skipped.
                                val response = java.util.ArrayList<MessagesModel?>()
                                for (data in snapshot.children) {
                                    if (data != null) {
                                        val singleDoc: MessagesModel? =
                                            data.getValue<MessagesModel>()
                                        if (singleDoc != null) response.add(singleDoc)
                                    }
                                }

                                // The list is serialised and parsed back into a JsonArray so that
                                // "message" is embedded as an array, not as a quoted string. The
                                // result looks like {"user_id":"...","message":[...]}.
                                val jsonMessages = Gson().toJson(response)

                                val mJsonObject = JsonObject()
                                mJsonObject.addProperty("user_id",Prefs.getString("user_id", ""))
                                mJsonObject.add("message", JsonParser.parseString(jsonMessages) as JsonArray)

                                val data = Gson().toJson(mJsonObject)
                                Log.e("MessageData", data)

                                val payload = data.toByteArray()
                                // The reply is sent only to the node that sent the ACK. The
                                // outcome of the send is only logged.
                                val sendMessageTask = if (wearableNodeUri != null) Wearable.getMessageClient(applicationContext)
                                    .sendMessage(

                                        wearableNodeUri!!, MESSAGE_ITEM_RECEIVED_PATH, payload
                                    )
                                else
                                    null
                                // An empty room never reaches here, because the exists and
                                // hasChildren checks skip it, so the watch gets no reply.
                                if(sendMessageTask != null) {
                                    sendMessageTask.addOnCompleteListener {
                                        if (it.isSuccessful) {
                                            Log.e(TAG_MESSAGE_SEND, "Message sent successfully")
                                        } else {
                                            Log.e(TAG_MESSAGE_SEND, "Message failed.")
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {}
                })
        }
    }

    /**
     * Fetches a fixed public HTTPS URL with GET and sends the raw JSON body to the watch on the
     * shared reply path.
     */
    private fun callGetCoinMarketData() {
        val urlString =
            "https://api.coingecko.com/api/v3/coins/ethereum/contract/0x00C2999c8B2AdF4ABC835cc63209533973718eB1"

        masterAPI(urlString, isGetMethod = true, listner = object :
            ResponseListner {
            override fun onResponse(
                status: EnumStatus,
                message: String,
                rootObject: JSONObject
            ) {
                when (status) {
                    EnumStatus.SUCCESS -> {

                        // The whole root object is forwarded without filtering, as UTF-8 bytes.
                        val data = rootObject.toString()
                        val payload = data.toByteArray()
                        val sendMessageTask = if (wearableNodeUri != null) Wearable.getMessageClient(applicationContext)
                            .sendMessage(

                                wearableNodeUri!!, MESSAGE_ITEM_RECEIVED_PATH, payload
                            )
                        else
                            null
                        if(sendMessageTask != null) {
                            sendMessageTask.addOnCompleteListener {
                                if (it.isSuccessful) {
                                    Log.e(TAG_MESSAGE_SEND, "Message sent successfully")
                                } else {
                                    Log.e(TAG_MESSAGE_SEND, "Message failed.")
                                }
                            }
                        }

                    }
                    // FAILED and TOKENERROR show the server message in an alert whose OK action
                    // does nothing. The watch gets no reply in these cases.
                    EnumStatus.FAILED -> {
                        MethodMaster.showAlert(this@TikTikApplication, message, false, object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {

                            }
                        })
                    }
                    EnumStatus.TOKENERROR -> {
                        MethodMaster.showAlert(this@TikTikApplication, message, false, object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {

                            }
                        })
                    }
                    else -> {
                    }
                }
            }

            override fun onFailure() {

            }
        })
    }

    /**
     * Listens on the entire chathistory node, including every user's subtree, and sends only the
     * current user's entries to the watch, again on each change.
     */
    private fun getChatHistoryData(){
        val mHistoryRef = FirebaseDatabase.getInstance(Toolbox.db_link).reference.child("chathistory")
        // The old listener is removed from a reference to the same path, and the new one then
        // replaces it in historyListener.
        historyListener?.let { mHistoryRef.removeEventListener(it) }
        historyListener = mHistoryRef.addValueEventListener(object :
            ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (dataSnapshot.hasChildren()) {
                        // Each child key is a user id. Keys that are blank after trimming are
                        // skipped.
                        for (data in dataSnapshot.getChildren()) {
                            if (data != null) {
                                var key: String? = data.getKey()
                                if (!key.isNullOrEmpty()){
                                    key = key.trim()
                                    if(key.isEmpty()){
                                        key = null
                                    }
                                    if(key!=null){
                                        // Only the subtree whose key equals the stored user_id is
                                        // used. If user_id is missing, the default "" cannot match
                                        // because blank keys were already dropped.
                                        if(key == Prefs.getString("user_id","")){
                                            // Each subtree maps room id to ChatHistory. Only the
                                            // values are kept, so the room ids reach the watch
                                            // only if the model carries them.
                                            val value = data.getValue<HashMap<String, ChatHistory>>()
                                            if(value!=null){
                                                if(value.size>0) {
                                                    val list = ArrayList<ChatHistory>()

                                                    for (item in value.entries) {
                                                        val data = item.component2()
                                                        list.add(data)
                                                    }

                                                    if(list.size>1){
                                                        // createdAt is compared as a string, which matches
                                                        // numeric order only while all timestamps have the
                                                        // same number of digits. Newest entries come first.
                                                        list.sortByDescending{ it.createdAt }
                                                    }

                                                    val data = Gson().toJson(list)

                                                    val payload = data.toByteArray()
                                                    // An empty history map sends nothing. Otherwise the
                                                    // sorted list goes to the watch as a bare JSON
                                                    // array.
                                                    val sendMessageTask = if (wearableNodeUri != null) Wearable.getMessageClient(applicationContext)
                                                        .sendMessage(

                                                            wearableNodeUri!!, MESSAGE_ITEM_RECEIVED_PATH, payload
                                                        )
                                                    else
                                                        null
                                                    if(sendMessageTask != null) {
                                                        sendMessageTask.addOnCompleteListener {
                                                            if (it.isSuccessful) {
                                                                Log.e(TAG_MESSAGE_SEND, "Message sent successfully")
                                                            } else {
                                                                Log.e(TAG_MESSAGE_SEND, "Message failed.")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            override fun onCancelled(error: DatabaseError) {

            }


        })
    }

    /**
     * Data item changes from the watch are received but not handled.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {

    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {

    }
}
