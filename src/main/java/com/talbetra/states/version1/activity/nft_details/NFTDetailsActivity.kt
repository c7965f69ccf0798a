/*
 * Shows one NftItem passed in the launch extras: a looping video and an image from the item's
 * content list, followed by its name, price, owned count, contract, token id, blockchain and
 * description. onCreate reads the extras first, then preset attaches listeners and fills the views
 * only when an item was found. A launch without nft_model therefore shows the empty layout.
 */
package com.talbetra.states.version1.activity.nft_details

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityNftdetailsBinding
import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.NftItem

class NFTDetailsActivity : AppCompatActivity() {
    private var mBinding: ActivityNftdetailsBinding? = null
    private var mContext: Context? = null
    private var nftModel: NftItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_nftdetails)
        mContext = this
        getIntentData()
        preset()
    }

    private fun getIntentData() {
        var bundle = intent?.extras
        if (bundle != null) {
            // A lookup happens only when the extras bundle holds nft_model, and otherwise nftModel
            // stays null.
            if (bundle.containsKey("nft_model")) {
                bundle = bundle
            } else {
                bundle = null
            }
            if (bundle != null) {
                nftModel = bundle.getSerializable("nft_model") as NftItem
            }
        }
    }

    private fun preset() {
        if (mBinding != null && mContext != null) {
            mBinding!!.backPress.setOnClickListener { onBackPressed() }
            // The looping flag is set once the player is prepared, so the video restarts when it
            // ends.
            mBinding!!.videoView.setOnPreparedListener { mp ->
                mp.isLooping = true
            }
        }

        if (nftModel != null) {
            setNFTData(nftModel!!)
        }
    }

    private fun setNFTData(model: NftItem) {
        // Any exception in here stops the filling of fields at that point and is discarded, and
        // the remaining views stay as they were.
        try {
            if (mBinding != null) {
                val videoView = mBinding!!.videoView
                // Content entry 1 is used as the video and entry 0 as the image. A missing entry
                // or link is skipped, and the fields below are still shown.
                val url = model.item.meta?.content?.getOrNull(1)?.url
                if (url != null) {
                    videoView.setVideoURI(Uri.parse(url))
                    videoView.requestFocus()
                    videoView.start()
                }

                val metaImageLink = model.item.meta?.content?.getOrNull(0)?.url
                if (metaImageLink != null) {
                    val imageView = mBinding!!.nftIcon
                    MethodMaster.setThisGlideImage(this@NFTDetailsActivity, metaImageLink, imageView)
                }
                mBinding!!.nftName.text = model.item.meta?.name
                // With no best sell order, the price reads 0.0.
                mBinding!!.nftPrice.text = model.item.bestSellOrder?.makePrice ?: "0.0"
                mBinding!!.nftCount.text = model.ownership.value
                // Drops everything up to the first colon, so prefix:value shows as value, and a
                // string without a colon is shown whole.
                mBinding!!.contractAddress.text = model.item.contract?.substringAfter(":")
                mBinding!!.tvTokenId.text = model.item.tokenId
                mBinding!!.tvBlockchain.text = model.item.blockchain
                mBinding!!.description.text = model.item.meta?.description
            }
        } catch (e: Exception) {
        }
    }
}
