/*
 * Shows the NFT items owned by the stored wallet address, fetched from the Rarible items API into
 * a RecyclerView. onCreate binds the layout and calls preset, which creates the shared nftList,
 * attaches an adapter that reads that same list, wires the back button and swipe-to-refresh, and
 * starts the first fetch. callFetchNftApi clears the list and shows the spinner, then on success
 * parses the JSON and appends the items before notifying the adapter. Both the failure and
 * response callbacks stop the spinner and bottom loader, and refreshEmptyLayout toggles the
 * empty-state panel from the list size.
 */
package com.talbetra.states.version1.activity.nft_listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityNftlistingBinding
import com.talbetra.states.databinding.AdapterNftItemBinding
import com.talbetra.states.version1.activity.nft_details.NFTDetailsActivity
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.NftItem
import com.talbetra.states.version1.model.NftModelItem
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import com.talbetra.states.version1.serverFiles.masterAPI
import org.json.JSONObject

class NFTListingActivity : AppCompatActivity() {

    private var mBinding: ActivityNftlistingBinding? = null
    private var mContext: Context? = null
    /**
     * The adapter holds this same ArrayList instance, so clear and addAll here change what it
     * shows, and each change must be followed by notifyDataSetChanged.
     */
    var nftList: ArrayList<NftItem>? = null
    var adapterNft: NftAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_nftlisting)
        mContext = this

        preset()
    }

    private fun preset() {
        // Created before the adapter so the adapter receives a non-null list.
        nftList = ArrayList()
        if (mBinding != null && mContext != null) {
            mBinding!!.backPress.setOnClickListener { onBackPressed() }
            if (nftList != null && mContext != null) {
                adapterNft = NftAdapter(nftList!!, mContext!!)
                mBinding!!.recyclerViewNft.adapter = adapterNft
            }

            mBinding!!.swipeRefreshLayout.setOnRefreshListener {
                callFetchNftApi(true)
            }

            // The first load also takes the clearing path, so it shows the swipe spinner rather
            // than the bottom loader.
            callFetchNftApi(true)
        }
    }

    /**
     * With should_clear true the list is emptied and the swipe spinner shown; with false the
     * existing items stay and the bottom loader is shown, so the new results are appended after
     * them.
     */
    private fun callFetchNftApi(should_clear: Boolean) {
        if (mBinding != null) {
            if (should_clear) {
                nftList?.clear()
                // Notifying right after the clear keeps the RecyclerView from binding positions of
                // items that are gone.
                adapterNft?.notifyDataSetChanged()
                mBinding?.swipeRefreshLayout!!.isRefreshing = true
            } else {
                MethodMaster.show(mBinding?.relativeBottomLoading as View)
            }
            masterAPI(this, makeNftListingFullApi(), null, null, null, false, true, object : ResponseListner {
                override fun onFailure() {
                    mBinding?.swipeRefreshLayout!!.isRefreshing = false
                    MethodMaster.hide(mBinding?.relativeBottomLoading!!)
                    refreshEmptyLayout()
                }

                override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {
                    mBinding?.swipeRefreshLayout!!.isRefreshing = false
                    MethodMaster.hide(mBinding?.relativeBottomLoading!!)
                    when (status) {
                        EnumStatus.SUCCESS -> {
                            // The whole response body is parsed into NftModelItem, and its items
                            // are added after whatever the list already holds.
                            var result = Gson().fromJson(rootObject.toString(), NftModelItem::class.java)
                            nftList?.addAll(result.items)
                            adapterNft?.notifyDataSetChanged()
                            refreshEmptyLayout()
                        }

                        // The list keeps its cleared state here, and dismissing the alert does
                        // nothing further.
                        EnumStatus.FAILED -> MethodMaster.showAlert(this@NFTListingActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                            override fun onOkayClick() {
                            }
                        })

                        // The empty state is refreshed first, and only pressing OK on the alert
                        // logs the user out.
                        EnumStatus.TOKENERROR -> {
                            refreshEmptyLayout()
                            MethodMaster.showAlert(this@NFTListingActivity, message, false, object : MethodMaster.ListnerAlertDialog {
                                override fun onOkayClick() {
                                    MethodMaster.logoutFully(this@NFTListingActivity, true)
                                }
                            })
                        }

                        else -> {
                        }
                    }
                }

            })


        }

    }

    private fun makeNftListingFullApi(): String {
        // The owner parameter is the wallet_address preference prefixed with ETHEREUM:, read fresh
        // on every fetch.
        return "https://api.rarible.org/v0.1/items/byOwnerWithOwnership?owner=ETHEREUM:" + Prefs.getString("wallet_address", "")
    }


    /**
     * Inner class so row clicks can call the activity's startActivity.
     */
    inner class NftAdapter(private val nftItem: ArrayList<NftItem>, private val mContext: Context) :
        RecyclerView.Adapter<NftAdapter.Tempo>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tempo {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_nft_item, parent, false)
            return Tempo(view)
        }

        override fun getItemCount(): Int {
            return nftItem.size
        }

        override fun onBindViewHolder(holder: Tempo, position: Int) {
            val nftItem = nftItem[position]
            // The cast holds because the adapter is built with this activity, which is an
            // AppCompatActivity and therefore a FragmentActivity.
            holder.setupData(nftItem, mContext as FragmentActivity, position)
        }

        inner class Tempo(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Binds to the already inflated row view; the result is null if the view has no
             * data-binding layout, which setupData checks.
             */
            var mBinding: AdapterNftItemBinding? = DataBindingUtil.bind(itemView)
            fun setupData(model: NftItem, mContext: FragmentActivity, position: Int) {
                if (mBinding != null) {
                    // Load the first content image only when one is available
                    model.item.meta?.content?.getOrNull(0)?.url?.let {
                        MethodMaster.setThisGlideImage(mContext, it, mBinding!!.nftIcon)
                    }
                    mBinding!!.nftName.text = model.item.meta?.name
                    // Shows the best sell price with an ETH suffix, so a missing sell order or
                    // makePrice gives "0.00 ETH" and a price of 1.5 gives "1.5 ETH".
                    mBinding!!.nftPrice.text = String.format("%s %s", model.item.bestSellOrder?.makePrice ?: "0.00", "ETH")
                    mBinding!!.nftCount.text = model.ownership.value

                    mBinding!!.rootLayout.setOnClickListener {
                        // The whole item is passed to the details screen under the nft_model key.
                        startActivity(Intent(mContext, NFTDetailsActivity::class.java).putExtra("nft_model", model))

                    }
                }
            }
        }

    }

    /*
    * Show the empty-state layout when the list has no items, hide it otherwise
    * */
    fun refreshEmptyLayout() {
        if (mBinding != null) {
            // A null list counts as empty, so the empty-state panel is shown.
            val hasDataSource = if (nftList != null) {
                nftList!!.isNotEmpty()
            } else {
                false
            }
            if (hasDataSource) {
                MethodMaster.hide(mBinding?.relativeEmptyLayout!!)
            } else { //set empty Data Label
                // The no-data message is set each time the panel is shown.
                mBinding?.textViewNoDataMessage!!.text = resources.getString(R.string.no_nft_found)
                MethodMaster.show(mBinding?.relativeEmptyLayout as View)
            }
        }
    }
}
