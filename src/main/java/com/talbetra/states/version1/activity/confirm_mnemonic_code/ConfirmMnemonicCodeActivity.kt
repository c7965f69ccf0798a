/*
 * Asks the user to confirm a mnemonic phrase by tapping its words back into order. The phrase
 * arrives in the launching intent, is split into words and shuffled into seedList. Taps then move
 * single words between seedList and confirmSeedList, each list shown by its own adapter. On the
 * confirm button, the picked words are joined with single spaces and compared with the phrase. A
 * match returns the phrase to the caller with RESULT_OK and finishes; anything else shows a toast.
 */
package com.talbetra.states.version1.activity.confirm_mnemonic_code

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityConfirmMnemonicCodeBinding
import com.talbetra.states.version1.master.MethodMaster

import org.web3j.crypto.Credentials

class ConfirmMnemonicCodeActivity : AppCompatActivity() {

    private var mnemonic: String? = null
    var seedList: ArrayList<String>? = null
    var confirmSeedList: ArrayList<String>? = null
    var seedAdapter: SeedAdapter? = null
    var confirmSeedAdapter: ConfirmSeedAdapter? = null
    private var isFrom: String? = null

    private var credentials: Credentials? = null
    private var address: String? = null

    private var mBinding: ActivityConfirmMnemonicCodeBinding? = null
    private var mContext: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_mnemonic_code)
        mContext = this
        initMetaData()
        // initMetaData must run before preset, because preset splits the mnemonic that
        // initMetaData reads from the intent.
        preset()
    }

    private fun initMetaData() {
        isFrom = intent.getStringExtra("isFrom")
        mnemonic = intent.getStringExtra("mnemonic_code_ethereum")

    }

    private fun preset() {
        seedList = ArrayList()
        confirmSeedList = ArrayList()
        mBinding?.apply {
            mContext?.apply {
                // This is called from onCreate on the main thread, so the block runs at once and
                // both adapters exist before stringToWords fills seedList below.
                runOnUiThread() {
                    backPress.setOnClickListener {
                        onBackPressed()
                    }
                    seedAdapter = SeedAdapter(this, seedList!!)
                    recShowSeed.apply {
                        isNestedScrollingEnabled = false
                        adapter = seedAdapter
                    }
                    confirmSeedAdapter = ConfirmSeedAdapter(this, confirmSeedList!!)
                    recConfirmSeed.apply {
                        isNestedScrollingEnabled = false
                        adapter = confirmSeedAdapter
                    }
                    seedAdapter?.setOnItemClickListener(object : SeedAdapter.SetOnItemClick {
                        // Moves the tapped word to the end of the picked list: with seedList [c,
                        // a, b], tapping position 1 gives confirmSeedList [a] and seedList [c, b].
                        // The word is copied before removeAt, which would otherwise shift a
                        // different word into that index.
                        override fun onItemClick(position: Int) {
                            seedList?.let {
                                seedList!![position]?.let {
                                    confirmSeedList?.add(seedList!![position])
                                }
                            }
                            confirmSeedAdapter?.notifyDataSetChanged()
                            seedList?.removeAt(position)
                            seedAdapter?.notifyDataSetChanged()

                        }

                    })
                    confirmSeedAdapter?.setOnItemClickListener(object : ConfirmSeedAdapter.SetOnItemClick {
                        // The reverse move appends the removed word to the end of seedList rather
                        // than putting it back where it was.
                        override fun onItemClick(position: Int) {
                            confirmSeedList?.let {
                                confirmSeedList!![position]?.let {
                                    seedList?.add(confirmSeedList!![position])
                                }
                            }
                            seedAdapter?.notifyDataSetChanged()
                            confirmSeedList?.removeAt(position)
                            confirmSeedAdapter?.notifyDataSetChanged()
                        }

                    })

                    // the picked words must rebuild the original phrase in order
                    rlCreateWallet.setOnClickListener {
                        // A null mnemonic never equals the joined string, so without the intent
                        // extra this button only shows the toast.
                        if (mnemonic.equals(wordsToString(confirmSeedList!!))) {
                            val intent = Intent()
                            intent.putExtra("mnemonic_code", mnemonic)
                            setResult(RESULT_OK, intent)
                            finish()
                        }else{
                            mContext?.let {
                                MethodMaster.showToast(it, getString(R.string.please_enter_valid_mnemonic_code))
                            }
                        }
                    }


                }


            }


        }

        // With no mnemonic extra, seedList stays empty and there are no words to pick.
        mnemonic?.apply {
            stringToWords(this)
        }


    }

    private fun stringToWords(s:String){
        seedList?.clear()
        // Splitting is on single spaces, so repeated spaces yield empty pieces, which are skipped.
        // The list is reshuffled after each added word, so the order shown is random.
        s.trim(' ').split(" ").forEach{
            if(it.isNotEmpty()) {
                seedList?.add(it)
                seedList?.shuffle()
                seedAdapter?.notifyDataSetChanged()
            }
        }
    }
    /**
     * Puts one space before each word and then trims: [alpha, beta] builds " alpha beta", and trim
     * turns it into "alpha beta".
     */
    private fun wordsToString(al:ArrayList<String>):String{
        var word = ""

        for(item in al.withIndex()){
            word += " "+ item.value
        }

        return word.trim()
    }

}
