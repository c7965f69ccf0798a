/*
 * Shows a paged, searchable and filterable list of video posts loaded from the server, and opens
 * the video screen or the poster's profile when a row is tapped. preset builds the adapter over
 * listVideos, loads the next page when the list is scrolled to its end, reloads from page one on
 * swipe-to-refresh, and then starts the first load. callGetVideos is the only path to the server:
 * it sends the current page, search text and optional filter, and its callbacks append the
 * results, advance pageIndex and update the empty view. pageIndex, isLoading, isDataEmpty and
 * requestGeneration are shared by the scroll listener and those callbacks. searchThisKey and
 * filterByThisKey change the query and restart from page one.
 */
package com.talbetra.states.version1.fragment.videoList

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentVideoListBinding
import com.talbetra.states.version1.activity.other_user_profile.OtherUserProfileActivity
import com.talbetra.states.version1.activity.video.VideoActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import com.talbetra.states.version1.serverFiles.putSmart
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.parcelize.Parcelize
import okhttp3.RequestBody

class VideoListFragment : Fragment() {

    /**
     * Null until onCreateView runs, and every method guards on it with mBinding?.let, so calls
     * made before the view exists do nothing.
     */
    private var mBinding : FragmentVideoListBinding? = null
    /**
     * While null, no filter_by field is added to the request.
     */
    private var filterKey : String? = null
    /**
     * Sent with every request, even when empty, and it also picks which empty-list message is
     * shown.
     */
    private var searchKey = ""
    /**
     * Set in onAttach and cleared in onDetach. While it is null, preset creates no adapter and
     * callGetVideos sends no request.
     */
    var mContext: FragmentActivity? = null
    /**
     * The adapter holds this same list instance, so the callbacks change it in place and call
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    var listVideos : ArrayList<ModelMaster.PostModel>? =null

    /**
     * The page to request next. It is reset to 1 on a clearing load and incremented after each
     * accepted reply, so after pages 1 and 2 have loaded it is 3.
     */
    var pageIndex = 1
    /**
     * Keeps the scroll listener from starting another page while a request is pending. Only the
     * callbacks of the newest request clear it.
     */
    var isLoading = false
    /**
     * Becomes true once a page comes back with fewer than 20 posts, which stops further scroll
     * loads until a clearing load resets it.
     */
    var isDataEmpty  = false
    /**
     * Incremented for each request. Each callback compares it with the value it captured and drops
     * stale replies: if a refresh issues request 3 while request 2 is still pending, the reply to
     * 2 is ignored.
     */
    private var requestGeneration = 0

    var adapterVideos: VideoListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_list, container, false)


        // Runs each time the view is created, so every new view gets a fresh list and adapter and
        // reloads page one.
        preset()


        return mBinding?.root
    }

    private fun preset() {
        mBinding?.let {
            // The list is created before the adapter so that the adapter receives this exact
            // instance.
            listVideos = arrayListOf()
            mContext?.let { context ->
                adapterVideos = VideoListAdapter(context, listVideos!!)
                mBinding?.recyclerViewVideoList?.adapter = adapterVideos

                // onScrolled fires many times during a scroll, and only the nested checks below
                // keep it from sending duplicate page requests.
                mBinding?.recyclerViewVideoList!!.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // load the next page once the list is scrolled to its end
                        if (!recyclerView.canScrollVertically(1)) {
                            if (!isDataEmpty) {
                                if (!isLoading) {
                                    isLoading = true
                                    callGetVideos(false)
                                }
                            }
                        }
                    }
                })
            }
            mBinding?.swipeRefreshLayout?.setOnRefreshListener {
                callGetVideos(true)
            }

            // The first load clears the list and shows the refresh spinner rather than the bottom
            // loader.
            callGetVideos(true)

        }
    }

    /**
     * With shouldclear true, it empties the list immediately, goes back to page 1 and shows the
     * pull-to-refresh spinner. With false, it keeps the rows and shows the bottom loader. It does
     * not check isLoading itself, so a search or refresh can start while a page is still loading,
     * and requestGeneration settles which reply wins.
     */
    fun callGetVideos(shouldclear : Boolean) {
        mBinding?.let {

            if (shouldclear) {
                listVideos?.clear()
                pageIndex = 1
                isDataEmpty = false
                adapterVideos?.notifyDataSetChanged()
                mBinding?.swipeRefreshLayout?.isRefreshing = true
            } else {
                MethodMaster.show(it.relativeBottomLoading)
            }
            // The empty layout stays hidden while loading, and refreshemptyView decides whether to
            // show it once the reply arrives.
            MethodMaster.hide(it.relativeEmptyLayout)
            isLoading = true
            // Pre-increment, so the captured value equals the newest generation.
            val generation = ++requestGeneration
            val request: HashMap<String, RequestBody> = HashMap()
            request.putSmart("method","get_post_list")
            // The page size of 20 here must match the list.size < 20 end-of-data check in
            // onSuccess.
            request.putSmart("limit","20")
            request.putSmart("search", searchKey)
            request.putSmart("page",pageIndex.toString())
            filterKey?.let {
                request.putSmart("filter_by", it)
            }
            mContext?.let {
                masterAPI(it,"post", request,null,null,false,false,
                    object : ResponseListner {
                        override fun onSuccess(mModelMaster: ModelMaster?) {
                            // A reply to a superseded request changes nothing, not even the
                            // spinners.
                            if (generation != requestGeneration) return
                            mBinding?.apply {
                                MethodMaster.hide(relativeBottomLoading)
                                swipeRefreshLayout?.isRefreshing =false
                            }
                            // On a clearing load, the reply replaces the list contents instead of
                            // appending to them.
                            if (shouldclear){
                                listVideos?.clear()
                            }
                            // Advances even when the reply carries no posts.
                            pageIndex++
                            isLoading = false

                            // When the model or its posts are null, the list, isDataEmpty and the
                            // empty view are left as they were.
                            mModelMaster?.let { model->
                                model.posts?.let {list->
                                    listVideos?.addAll(list)
                                    adapterVideos?.notifyDataSetChanged()
                                    // A page shorter than the 20 asked for is the last one.
                                    isDataEmpty = list.size < 20
                                    // With a first page of 0 posts, isDataEmpty becomes true and
                                    // the empty message appears. With 20 posts, isDataEmpty stays
                                    // false and the next scroll to the end asks for page 2.
                                    refreshemptyView()
                                }
                            }

                        }

                        override fun onFailure() {
                            if (generation != requestGeneration) return
                            isLoading = false
                            mBinding?.apply {
                                MethodMaster.hide(relativeBottomLoading)
                                swipeRefreshLayout?.isRefreshing =false
                            }
                            // pageIndex was not advanced, so reaching the end of the list again
                            // retries the same page.
                            isDataEmpty = false
                            refreshemptyView()
                        }
                    })
            }

        }
    }

    /**
     * Shows the empty layout when the list is null or has no items. Search text that is blank
     * after trimming counts as no search and gets the generic message.
     */
    internal fun refreshemptyView(){
        mBinding?.let {
            if (listVideos?.takeIf { it.size>0 }==null) {
                if (searchKey.trim().length>0) mBinding?.textViewNoDataMessage?.text = mContext?.getString(R.string.no_search_result_found)
                else mBinding?.textViewNoDataMessage?.text = mContext?.getString(R.string.no_video_found)
                MethodMaster.show(it.relativeEmptyLayout)
            } else MethodMaster.hide(it.relativeEmptyLayout)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a FragmentActivity makes this cast throw.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    /**
     * Replaces the search text, keeps the current filter and reloads from page one.
     */
    fun searchThisKey(search: String) {
        searchKey = search
        callGetVideos(true)
    }

    /**
     * Passing null removes the filter from later requests.
     */
    fun filterByThisKey(filter: String?) {
        filterKey = filter
        callGetVideos(true)
    }


    /**
     * Its mContext parameter shadows the fragment's nullable field and is non-null. The list is
     * the fragment's listVideos instance.
     */
    inner class VideoListAdapter(private var mContext: FragmentActivity, private var homeDummyData: ArrayList<ModelMaster.PostModel>) :
        RecyclerView.Adapter<VideoListAdapter.Tempo>() {

        /**
         * Looks up each row view once, when the holder is created, so binding does not search the
         * view tree again.
         */
        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mImageViewCardVideoListItem = itemView.findViewById<ImageView>(R.id.image_view_card_video_list_item)
            val mCivUserProfileImgVideoListItem = itemView.findViewById<CircleImageView>(R.id.civ_user_profile_img_video_list_item)
            val mTextViewUserNameVideoListItem = itemView.findViewById<TextView>(R.id.text_view_user_name_video_list_item)
            val mTextViewDateTimeVideoListItem = itemView.findViewById<TextView>(R.id.text_view_date_time_video_list_item)
            val mRelativeMainLayout = itemView.findViewById<RelativeLayout>(R.id.mainLayout)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_video_list_item, parent, false)
            return Tempo(view)
        }

        override fun getItemCount(): Int {
            return homeDummyData.size
        }

        override fun onBindViewHolder(holder: Tempo, @SuppressLint("RecyclerView") position: Int) {
            val model =  homeDummyData[position]

            MethodMaster.setThisGlideImage(mContext, model.photo, holder.mCivUserProfileImgVideoListItem,MethodMaster.requestOptionUser)
            holder.mTextViewUserNameVideoListItem?.text = model.name
            holder.mTextViewDateTimeVideoListItem?.let {
                MethodMaster.getMeDate(it,model.reg_date, true)
            }




            holder.mCivUserProfileImgVideoListItem?.setOnClickListener {
                gotoProfileScreen(model)
            }
            holder.mTextViewUserNameVideoListItem?.setOnClickListener {
                gotoProfileScreen(model)
            }
            // Opens the video screen with the whole current list and the tapped row's index, so
            // that screen can move between the posts.
            holder.mRelativeMainLayout?.setOnClickListener {
                // adapterPosition is read at tap time, not the position the row was bound at, so
                // it matches the row's place in the list as it stands when tapped.
                mContext.startActivity(Intent(mContext, VideoActivity::class.java)
                    .putExtra("video_list", homeDummyData)
                    .putExtra("position",holder.adapterPosition)
                    .putExtra("isFrom","discover_video"))
            }

            // A blank thumbnail URL skips the load and clears the previous image.
            model.att_thumb.takeIf { it.trim().length>0 }?.let {
                holder.mImageViewCardVideoListItem?.apply {
                    MethodMaster.setThisGlideImage(mContext,it,this, MethodMaster.requestVideo)
                }
            } ?: holder.mImageViewCardVideoListItem?.let { Glide.with(it).clear(it) }

        }

        /**
         * Both the avatar and the name lead here.
         */
        private fun gotoProfileScreen(selectedModel: ModelMaster.PostModel) {
            // own posts do not open the other-user profile
            if (Prefs.getString("user_id", "") != selectedModel.user_id) {
                mContext?.startActivity(Intent(mContext, OtherUserProfileActivity::class.java)
                    .putExtra("user_id", selectedModel.user_id))
            }
        }
    }

    @Parcelize data class PostModel(var post_id:String="",
                                    var user_id:String="",
                                    var title:String="",
                                    var description:String="",
                                    var status:String="",
                                    var reg_date:String="",
                                    var name:String="",
                                    var photo:String="",
                                    var level:String= "0",
                                    var comments:String = "0",
                                    var likes:String = "0",
                                    var tags:String = "0",
                                    var is_commented:String = "0",
                                    var is_liked:String = "0",
                                    var is_taged:String = "0",
                                    var attachment: String = "",
                                    var att_thumb: String = "",
                                    var attachment_count: String = "0",
                                    var is_shared:String = "0",
                                    var is_bookmarked:String = "",
                                    var lifetime_ucoins : String = "0",
                                    var ideal_lifetime_ucoins : String = "0",
                                    var attachment_type : String = ""): Parcelable

    /**
     * newInstance copies the given bundle's entries into a new Bundle, so later entries put into
     * or removed from the caller's bundle do not reach the arguments.
     */
    companion object{
        @JvmStatic
        fun newInstance(bundle: Bundle) = VideoListFragment().apply {
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }
}
