/*
 * Shows a wallet screen with two tabs: position 0 holds an Ethereum wallet fragment and position 1
 * a Solana one, and each is swapped into a single frame when its tab is chosen. The field
 * selectedTab records the current tab. It decides whether the settings button is shown (from
 * per-chain Prefs flags), which items the settings popup offers and which network list the
 * choose-network dialog displays. A chosen network is forwarded to the cached child fragment for
 * that chain. Export shows the stored private key, or derives one from the saved Ethereum mnemonic
 * through web3j. mContext is set in onAttach and cleared in onDetach, and both dialogs are built
 * only while it is non-null.
 */
package com.talbetra.states.version1.fragment.tab4

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.pixplicity.easyprefs.library.Prefs
import com.talbetra.states.R
import com.talbetra.states.databinding.FragmentTab4HomeBinding
import com.talbetra.states.version1.activity.profile.ProfileActivity
import com.talbetra.states.version1.fragment.ethereum_wallet.EthereumWalletFragment
import com.talbetra.states.version1.fragment.solana_wallet.SolanaWalletFragment
import com.talbetra.states.version1.master.MethodMaster
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.WalletUtils
import org.web3j.utils.Numeric

class Tab4FragmentHome : Fragment() {
    /**
     * Holds the credentials from the most recent mnemonic derivation in exportPrivateKey; nothing
     * else in the class reads it.
     */
    private var credentials: Credentials? = null

    /**
     * Each child fragment is created on the first selection of its tab and then reused, so a
     * network change reaches the same instance that is on screen.
     */
    private var solanaWalletFragment: SolanaWalletFragment? = null
    private var ethereumWalletFragment: EthereumWalletFragment? = null
    /**
     * 0 means Ethereum and 1 means Solana; any other value leaves the settings button and the
     * dialog contents unchanged.
     */
    private var selectedTab: Int = 0
    /**
     * The host activity, set in onAttach and nulled in onDetach, so the let-guarded dialog methods
     * do nothing while the fragment is detached.
     */
    private var mContext: FragmentActivity? =null
    private var mBinding: FragmentTab4HomeBinding?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tab4_home, container, false)
        preset()
        return mBinding?.root
    }

    private fun preset(){
        mBinding?.let { mBinding ->
            selectTab(0)
            // 79 is the request code handed to the host activity for this launch.
            mBinding.imageButtonProfileTab4.setOnClickListener {
                val intent = Intent(requireContext(), ProfileActivity::class.java)
                requireActivity().startActivityFromFragment(this, intent, 79)
            }
            hideShowSettingButton()
            mBinding.settingButton.setOnClickListener { view ->
                val popupMenu = PopupMenu(mContext, view)
                popupMenu.menuInflater.inflate(R.menu.menu_wallet_settings, popupMenu.menu)
                // Export is hidden on the Solana tab because exportPrivateKey reads only the
                // Ethereum key and mnemonic.
                if(selectedTab == 1){
                    popupMenu.menu.findItem(R.id.actionExportPrivateKey).isVisible = false
                }else{
                    popupMenu.menu.findItem(R.id.actionExportPrivateKey).isVisible = true
                }
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.actionChangeNetwork -> {
                            showChooseNetworkDialog()
                        }
                        R.id.actionExportPrivateKey ->{
                            exportPrivateKey()
                        }
                        else -> {}
                    }
                    // Returning true marks every click as consumed, including items that match no
                    // branch.
                    true

                }
                popupMenu.show()
            }

            // Handle tab selection
            mBinding.tabBarWalletTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab is ignored, so the frame keeps its current fragment.
                    tab?.run {
                        val tabPosition = position
                        selectTab(tabPosition)
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                // Reselecting the current tab does nothing, so the shown fragment is not replaced
                // again.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })


        }
    }

    /**
     * This is public and re-reads the flag on every call. For example, on tab 1 with
     * isCreatedOrImportedSolana never saved, the default false hides the button with GONE.
     */
    fun hideShowSettingButton() {
        mBinding?.let { mBinding ->
            if (selectedTab == 0) {
               if(Prefs.getBoolean("isCreatedOrImported", false)) {
                   mBinding.settingButton.visibility = View.VISIBLE
                }else{
                   mBinding.settingButton.visibility = View.GONE
               }
            } else if (selectedTab == 1) {
                if(Prefs.getBoolean("isCreatedOrImportedSolana", false)) {
                    mBinding.settingButton.visibility = View.VISIBLE
                }else{
                    mBinding.settingButton.visibility = View.GONE
                }
            }
        }
    }

    private fun selectTab(tabPosition: Int) {
        // selectedTab is set first because hideShowSettingButton reads it.
        selectedTab = tabPosition
        hideShowSettingButton()
        when (tabPosition) {
            0 -> {
                println("mnb::tab0: ${ethereumWalletFragment}")
                if(ethereumWalletFragment == null) ethereumWalletFragment = EthereumWalletFragment.newInstance(Bundle())
                // replace removes whatever is in the frame before adding this instance; commit is
                // applied asynchronously on the main thread.
                childFragmentManager.beginTransaction().replace(R.id.frame_layout_wallet_tab, ethereumWalletFragment!!).commit()
            }
            1 -> {
                println("mnb::tab1: ${solanaWalletFragment}")
                if(solanaWalletFragment == null) solanaWalletFragment = SolanaWalletFragment.newInstance(Bundle())
                childFragmentManager.beginTransaction().replace(R.id.frame_layout_wallet_tab, solanaWalletFragment!!).commit()
            }
            else -> {}
        }
    }

    /**
     * The dialog shows only the current chain's network options and sends the choice to that
     * chain's cached fragment.
     */
    private fun showChooseNetworkDialog(){
        mContext?.let {
            val dialog = Dialog(it)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_choose_wallet_network)
            // setLayout is called after setContentView to stretch the dialog to full width while
            // keeping its height at wrap_content.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


            val ibClose = dialog.findViewById<ImageButton>(R.id.ibClose)

            val layoutEthereum = dialog.findViewById<LinearLayout>(R.id.layoutEthereum)
            val tvManiNet = dialog.findViewById<TextView>(R.id.tvManiNet)
            val tvRinkeby = dialog.findViewById<TextView>(R.id.tvRinkeby)

            val layoutSolana = dialog.findViewById<LinearLayout>(R.id.layoutSolana)
            val tvSolanaMainnet = dialog.findViewById<TextView>(R.id.tvSolanaMainnet)
            val tvSolanaDevnet = dialog.findViewById<TextView>(R.id.tvSolanaDevnet)


            // Listeners are attached only for the visible chain's options, so the hidden layout's
            // items stay inert.
            if(selectedTab == 0) {
                layoutSolana.visibility = View.GONE
                layoutEthereum.visibility = View.VISIBLE
                tvManiNet.setOnClickListener {
                    ethereumWalletFragment?.run {
                        // The network is passed as the localized string resource. If the fragment
                        // was never created, run is skipped but the dialog still closes.
                        changeEthereumWalletNetwork(this@Tab4FragmentHome.getString(R.string.mainnet))
                    }
                    dialog.dismiss()
                }
                tvRinkeby.setOnClickListener {
                    ethereumWalletFragment?.run {
                        changeEthereumWalletNetwork(this@Tab4FragmentHome.getString(R.string.sepolia))
                    }
                    dialog.dismiss()
                }

            }else if(selectedTab == 1){
                layoutSolana.visibility = View.VISIBLE
                layoutEthereum.visibility = View.GONE
                tvSolanaMainnet.setOnClickListener {
                    solanaWalletFragment?.run {
                        changeSolanaWalletNetwork(this@Tab4FragmentHome.getString(R.string.mainnet))
                    }
                    dialog.dismiss()
                }
                tvSolanaDevnet.setOnClickListener {
                    solanaWalletFragment?.run {
                        changeSolanaWalletNetwork(this@Tab4FragmentHome.getString(R.string.devnet))
                    }
                    dialog.dismiss()
                }

            }


            ibClose.setOnClickListener {
                mContext?.runOnUiThread {
                    dialog.dismiss()
                }
            }
            // Showing is posted to the UI thread of the attached activity.
            mContext?.runOnUiThread {
                dialog.show()
            }
        }


    }

    private fun exportPrivateKey(){
        mContext?.let { context ->
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_export_private_key)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val tvPrivateKey = dialog.findViewById<TextView>(R.id.tvPrivateKey)
            val rlCopyPrivateKey = dialog.findViewById<RelativeLayout>(R.id.rlCopyPrivateKey)
            val ibClose = dialog.findViewById<ImageButton>(R.id.ibClose)

            // The empty-string default means a missing key and an empty saved key both take the
            // derivation branch.
            if(Prefs.getString("private_key","")==""){
                    // No stored key: derive it from the saved Ethereum mnemonic
                    credentials = WalletUtils.loadBip39Credentials("",Prefs.getString("mnemonic_code_ethereum",""))

                    // 64 hex digits without the 0x prefix, leading zeros kept, as the import takes it.
                    val tempPrivateKey = credentials?.ecKeyPair?.privateKey?.let { Numeric.toHexStringNoPrefixZeroPadded(it, Keys.PRIVATE_KEY_LENGTH_IN_HEX) }
                    // If derivation yields no key, credentials or privateKey is null, so the text
                    // is set to null and shows empty.
                    tvPrivateKey.text = tempPrivateKey
            }else{
                // The stored key is displayed exactly as saved, with no padding or prefix
                // handling.
                tvPrivateKey.text = Prefs.getString("private_key","")
            }

            rlCopyPrivateKey.setOnClickListener {
                // The displayed text is trimmed before copying, so surrounding whitespace never
                // reaches the clipboard.
                MethodMaster.copyToClipboard(context,tvPrivateKey.text.toString().trim())
                dialog.dismiss()
            }

            ibClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        mContext = context as FragmentActivity
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops later menu actions from building dialogs on a departed
        // activity.
        mContext = null
    }


    companion object {
        const val CodeForEditProfile: Int = 12

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            Tab4FragmentHome().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
    }
}
