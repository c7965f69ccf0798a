package com.talbetra.states.version1.activity.swap_coin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivitySwapCoinBinding

/**
 * The swap screen of a wallet (isFrom: from_ethereum_wallet or from_solana_wallet). The code says
 * nothing of what a swap calls, so the screen holds only its layout.
 */
class SwapCoinActivity : AppCompatActivity() {
    private var mBinding: ActivitySwapCoinBinding? = null
    private var isFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_swap_coin)
        isFrom = intent.getStringExtra("isFrom")
    }
}
