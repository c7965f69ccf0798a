/*
 * Handles the server's reply to a bookmark toggle for one post model. The model's bookmark flag
 * changes only after the server reports SUCCESS. On FAILED the message is shown in an alert. On
 * TOKENERROR the alert's OK button logs the user out fully. On network failure or any other status
 * nothing happens, so the model keeps its previous flag.
 */
package com.talbetra.states.version1.fragment.WordsList

import com.talbetra.states.version1.master.MethodMaster
import com.talbetra.states.version1.model.ModelMaster
import com.talbetra.states.version1.serverFiles.EnumStatus
import com.talbetra.states.version1.serverFiles.ResponseListner
import org.json.JSONObject

class BookMarkResponse : ResponseListner {

    private lateinit var fragment: WordsListFragment
    private lateinit var model : ModelMaster.PostModel


    constructor(model: ModelMaster.PostModel, fragment: WordsListFragment) {
        this.model = model
        this.fragment = fragment
    }

    override fun onFailure() {
    }


    override fun onResponse(status: EnumStatus, message: String, rootObject: JSONObject) {

        when (status) {

            EnumStatus.SUCCESS -> {

                // Flip the local bookmark flag once the server accepted the request
                if(model.is_bookmarked() == "1"){

                    model.set_bookmarked("0")

                }else{
                    // Any value other than "1", for example "0", becomes "1". A flag of "1"
                    // becomes "0".
                    model.set_bookmarked("1")

                }



            }

            EnumStatus.FAILED -> {

                // If the fragment's mContext is null when the reply arrives, no alert is shown.
                fragment.mContext?.let {

                    MethodMaster.showAlert(it, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {

                        }


                    })
                }

            }


            EnumStatus.TOKENERROR -> {

                fragment.mContext?.let {

                    MethodMaster.showAlert(it, message, false, object : MethodMaster.ListnerAlertDialog {
                        override fun onOkayClick() {

                            fragment.mContext?.let {it1 ->

                                MethodMaster.logoutFully(it1, true)
                            }

                        }


                    })
                }
            }
            else -> {}
        }
    }
}
