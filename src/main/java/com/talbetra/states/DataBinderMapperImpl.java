/*
 * Turns Android layout resource ids into data-binding objects for this app's layouts whose names
 * start with activity_, adapter_, dialog_ and fragment_, and turns tag strings back into layout
 * ids. A resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a dense local number
 * from 1 to 79. getDataBinder uses that number to pick one of two switch helpers, and the helper
 * checks the root view's tag before constructing the matching binding class. getLayoutId reads a
 * separate tag-to-id map, and convertBrIdToString reads a one-entry id-to-name table. The static
 * tables are filled during class initialization and are only read afterwards.
 */
package com.talbetra.states;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talbetra.states.databinding.ActivityAllPostBindingImpl;
import com.talbetra.states.databinding.ActivityAllWordsBindingImpl;
import com.talbetra.states.databinding.ActivityArCameraBindingImpl;
import com.talbetra.states.databinding.ActivityAudioListBindingImpl;
import com.talbetra.states.databinding.ActivityBeastAiBindingImpl;
import com.talbetra.states.databinding.ActivityBlockedUsersBindingImpl;
import com.talbetra.states.databinding.ActivityCommentBindingImpl;
import com.talbetra.states.databinding.ActivityConfirmMnemonicCodeBindingImpl;
import com.talbetra.states.databinding.ActivityCreatePostBindingImpl;
import com.talbetra.states.databinding.ActivityEditProfileBindingImpl;
import com.talbetra.states.databinding.ActivityFollowersBindingImpl;
import com.talbetra.states.databinding.ActivityForgotPasswordBindingImpl;
import com.talbetra.states.databinding.ActivityGoogleMapBindingImpl;
import com.talbetra.states.databinding.ActivityHidePostsBindingImpl;
import com.talbetra.states.databinding.ActivityHomeScreenBindingImpl;
import com.talbetra.states.databinding.ActivityImageViewDetailBindingImpl;
import com.talbetra.states.databinding.ActivityImportWalletBindingImpl;
import com.talbetra.states.databinding.ActivityIntroScreenBindingImpl;
import com.talbetra.states.databinding.ActivityLikeBindingImpl;
import com.talbetra.states.databinding.ActivityLoginBindingImpl;
import com.talbetra.states.databinding.ActivityMessageListBindingImpl;
import com.talbetra.states.databinding.ActivityMnemonicCodeBindingImpl;
import com.talbetra.states.databinding.ActivityNewChatBindingImpl;
import com.talbetra.states.databinding.ActivityNftdetailsBindingImpl;
import com.talbetra.states.databinding.ActivityNftlistingBindingImpl;
import com.talbetra.states.databinding.ActivityNotificationBindingImpl;
import com.talbetra.states.databinding.ActivityOtherUserProfileBindingImpl;
import com.talbetra.states.databinding.ActivityOtpVerificationBindingImpl;
import com.talbetra.states.databinding.ActivityPasswordChangedSuccessBindingImpl;
import com.talbetra.states.databinding.ActivityPasswordGenerateBindingImpl;
import com.talbetra.states.databinding.ActivityPinBiometricSettingsBindingImpl;
import com.talbetra.states.databinding.ActivityPinLockBindingImpl;
import com.talbetra.states.databinding.ActivityPolicyAndAboutUsBindingImpl;
import com.talbetra.states.databinding.ActivityProfileBindingImpl;
import com.talbetra.states.databinding.ActivityQrcodeBindingImpl;
import com.talbetra.states.databinding.ActivityQrscannerBindingImpl;
import com.talbetra.states.databinding.ActivitySavedBindingImpl;
import com.talbetra.states.databinding.ActivitySendStateEthBindingImpl;
import com.talbetra.states.databinding.ActivitySendStateSolBindingImpl;
import com.talbetra.states.databinding.ActivitySettingsBindingImpl;
import com.talbetra.states.databinding.ActivitySharePostBindingImpl;
import com.talbetra.states.databinding.ActivitySignUpBindingImpl;
import com.talbetra.states.databinding.ActivitySolanaTransactionHistoryBindingImpl;
import com.talbetra.states.databinding.ActivitySplashBindingImpl;
import com.talbetra.states.databinding.ActivitySwapCoinBindingImpl;
import com.talbetra.states.databinding.ActivityTransactionHistoryBindingImpl;
import com.talbetra.states.databinding.ActivityVideoBindingImpl;
import com.talbetra.states.databinding.ActivityVideoPreviewBindingImpl;
import com.talbetra.states.databinding.AdapterAudioItemBindingImpl;
import com.talbetra.states.databinding.AdapterBeastAiItemBotBindingImpl;
import com.talbetra.states.databinding.AdapterBeastAiItemUserBindingImpl;
import com.talbetra.states.databinding.AdapterCommentItemBindingImpl;
import com.talbetra.states.databinding.AdapterConfirmSecretRecoveryPhraseBindingImpl;
import com.talbetra.states.databinding.AdapterFilterBindingImpl;
import com.talbetra.states.databinding.AdapterIntroScreenBindingImpl;
import com.talbetra.states.databinding.AdapterLikeItemBindingImpl;
import com.talbetra.states.databinding.AdapterMessageFragmentListItemBindingImpl;
import com.talbetra.states.databinding.AdapterMessageListItemBindingImpl;
import com.talbetra.states.databinding.AdapterNewChatItemBindingImpl;
import com.talbetra.states.databinding.AdapterNftItemBindingImpl;
import com.talbetra.states.databinding.AdapterReactionBindingImpl;
import com.talbetra.states.databinding.AdapterShowSecretRecoveryPhraseBindingImpl;
import com.talbetra.states.databinding.AdapterTransactionHistoryItemBindingImpl;
import com.talbetra.states.databinding.AdapterUsersListItemBindingImpl;
import com.talbetra.states.databinding.AdapterVideoBindingImpl;
import com.talbetra.states.databinding.AdapterWordsListItemBindingImpl;
import com.talbetra.states.databinding.DialogBiometricScanningBindingImpl;
import com.talbetra.states.databinding.FragmentAddPostBindingImpl;
import com.talbetra.states.databinding.FragmentEthereumWalletBindingImpl;
import com.talbetra.states.databinding.FragmentNotificationBindingImpl;
import com.talbetra.states.databinding.FragmentSavedHideWordsBindingImpl;
import com.talbetra.states.databinding.FragmentSolanaWalletBindingImpl;
import com.talbetra.states.databinding.FragmentTab1HomeBindingImpl;
import com.talbetra.states.databinding.FragmentTab2HomeBindingImpl;
import com.talbetra.states.databinding.FragmentTab3HomeBindingImpl;
import com.talbetra.states.databinding.FragmentTab4HomeBindingImpl;
import com.talbetra.states.databinding.FragmentUsersListBindingImpl;
import com.talbetra.states.databinding.FragmentVideoListBindingImpl;
import com.talbetra.states.databinding.FragmentWordsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper holds no instance fields, so any instance gives the same answers; the tables it reads
 * are static. Three parallel structures have to agree for a layout to bind: the local-number
 * constant and its INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the helper that owns that number's
 * block of 50, and an InnerLayoutIdLookup key equal to the tag string the case compares. A layout
 * missing from any one of them either yields null or fails the tag check.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 on purpose: SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder reads 0 as "not one of these layouts". A layout numbered 0 could not be told
   * apart from an unknown id and would never be bound.
   */
  private static final int LAYOUT_ACTIVITYALLPOST = 1;

  /**
   * The numbers rise by one per layout with no gaps, following the alphabetical order of the
   * layout names. The block arithmetic in getDataBinder, (n - 1) / 50, sends each number to one
   * helper, so inserting a layout in the middle means renumbering those after it and moving any
   * case that crosses the 50 boundary into the other helper.
   */
  private static final int LAYOUT_ACTIVITYALLWORDS = 2;

  private static final int LAYOUT_ACTIVITYARCAMERA = 3;

  private static final int LAYOUT_ACTIVITYAUDIOLIST = 4;

  private static final int LAYOUT_ACTIVITYBEASTAI = 5;

  private static final int LAYOUT_ACTIVITYBLOCKEDUSERS = 6;

  private static final int LAYOUT_ACTIVITYCOMMENT = 7;

  private static final int LAYOUT_ACTIVITYCONFIRMMNEMONICCODE = 8;

  private static final int LAYOUT_ACTIVITYCREATEPOST = 9;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 10;

  private static final int LAYOUT_ACTIVITYFOLLOWERS = 11;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYGOOGLEMAP = 13;

  private static final int LAYOUT_ACTIVITYHIDEPOSTS = 14;

  private static final int LAYOUT_ACTIVITYHOMESCREEN = 15;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWDETAIL = 16;

  private static final int LAYOUT_ACTIVITYIMPORTWALLET = 17;

  private static final int LAYOUT_ACTIVITYINTROSCREEN = 18;

  private static final int LAYOUT_ACTIVITYLIKE = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 21;

  private static final int LAYOUT_ACTIVITYMNEMONICCODE = 22;

  private static final int LAYOUT_ACTIVITYNEWCHAT = 23;

  private static final int LAYOUT_ACTIVITYNFTDETAILS = 24;

  private static final int LAYOUT_ACTIVITYNFTLISTING = 25;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 26;

  private static final int LAYOUT_ACTIVITYOTHERUSERPROFILE = 27;

  private static final int LAYOUT_ACTIVITYOTPVERIFICATION = 28;

  private static final int LAYOUT_ACTIVITYPASSWORDCHANGEDSUCCESS = 29;

  private static final int LAYOUT_ACTIVITYPASSWORDGENERATE = 30;

  private static final int LAYOUT_ACTIVITYPINBIOMETRICSETTINGS = 31;

  private static final int LAYOUT_ACTIVITYPINLOCK = 32;

  private static final int LAYOUT_ACTIVITYPOLICYANDABOUTUS = 33;

  private static final int LAYOUT_ACTIVITYPROFILE = 34;

  private static final int LAYOUT_ACTIVITYQRCODE = 35;

  private static final int LAYOUT_ACTIVITYQRSCANNER = 36;

  private static final int LAYOUT_ACTIVITYSAVED = 37;

  private static final int LAYOUT_ACTIVITYSENDSTATEETH = 38;

  private static final int LAYOUT_ACTIVITYSENDSTATESOL = 39;

  private static final int LAYOUT_ACTIVITYSETTINGS = 40;

  private static final int LAYOUT_ACTIVITYSHAREPOST = 41;

  private static final int LAYOUT_ACTIVITYSIGNUP = 42;

  private static final int LAYOUT_ACTIVITYSOLANATRANSACTIONHISTORY = 43;

  private static final int LAYOUT_ACTIVITYSPLASH = 44;

  private static final int LAYOUT_ACTIVITYSWAPCOIN = 45;

  private static final int LAYOUT_ACTIVITYTRANSACTIONHISTORY = 46;

  private static final int LAYOUT_ACTIVITYVIDEO = 47;

  /**
   * 48 is the last activity_ layout; the adapter_ layouts continue the same sequence rather than
   * starting a new range, so the two kinds share one switch space.
   */
  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 48;

  /**
   * The first adapter_ layout takes 49, and (49 - 1) / 50 = 0, so its case belongs in
   * internalGetViewDataBinding0 even though most adapter layouts live in the second helper.
   */
  private static final int LAYOUT_ADAPTERAUDIOITEM = 49;

  /**
   * 50 is the highest number block 0 can hold: (50 - 1) / 50 = 0. Its case is the last one in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ADAPTERBEASTAIITEMBOT = 50;

  /**
   * 51 opens block 1: (51 - 1) / 50 = 1, so this and each later layout up to 100 must have its
   * case in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ADAPTERBEASTAIITEMUSER = 51;

  private static final int LAYOUT_ADAPTERCOMMENTITEM = 52;

  private static final int LAYOUT_ADAPTERCONFIRMSECRETRECOVERYPHRASE = 53;

  private static final int LAYOUT_ADAPTERFILTER = 54;

  private static final int LAYOUT_ADAPTERINTROSCREEN = 55;

  private static final int LAYOUT_ADAPTERLIKEITEM = 56;

  private static final int LAYOUT_ADAPTERMESSAGEFRAGMENTLISTITEM = 57;

  private static final int LAYOUT_ADAPTERMESSAGELISTITEM = 58;

  private static final int LAYOUT_ADAPTERNEWCHATITEM = 59;

  private static final int LAYOUT_ADAPTERNFTITEM = 60;

  private static final int LAYOUT_ADAPTERREACTION = 61;

  private static final int LAYOUT_ADAPTERSHOWSECRETRECOVERYPHRASE = 62;

  private static final int LAYOUT_ADAPTERTRANSACTIONHISTORYITEM = 63;

  private static final int LAYOUT_ADAPTERUSERSLISTITEM = 64;

  private static final int LAYOUT_ADAPTERVIDEO = 65;

  private static final int LAYOUT_ADAPTERWORDSLISTITEM = 66;

  /**
   * The only dialog_ layout sits at 67, between the adapter_ and fragment_ groups, and so follows
   * the same alphabetical numbering as the rest.
   */
  private static final int LAYOUT_DIALOGBIOMETRICSCANNING = 67;

  /**
   * The fragment_ layouts run from 68 to 79 and are all in block 1, because each of those numbers
   * gives (n - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTADDPOST = 68;

  private static final int LAYOUT_FRAGMENTETHEREUMWALLET = 69;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 70;

  private static final int LAYOUT_FRAGMENTSAVEDHIDEWORDS = 71;

  private static final int LAYOUT_FRAGMENTSOLANAWALLET = 72;

  private static final int LAYOUT_FRAGMENTTAB1HOME = 73;

  private static final int LAYOUT_FRAGMENTTAB2HOME = 74;

  private static final int LAYOUT_FRAGMENTTAB3HOME = 75;

  private static final int LAYOUT_FRAGMENTTAB4HOME = 76;

  private static final int LAYOUT_FRAGMENTUSERSLIST = 77;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 78;

  /**
   * 79 is the highest local number and also the count of layouts; the initial sizes of
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys use this same 79.
   */
  private static final int LAYOUT_FRAGMENTWORDSLIST = 79;

  /**
   * Forward table from generated R.layout resource ids, which are large integers, to the local
   * numbers 1..79. SparseIntArray keeps its keys sorted and finds them by binary search, and an
   * initial capacity equal to the 79 entries means the static block below never has to grow it.
   * Both getDataBinder overloads read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(79);

  static {
    // Runs once, when the class is initialized, so the table is full before any getDataBinder call
    // can read it. Each resource id is put once; putting the same id twice would make the later
    // put overwrite the earlier one and leave one local number unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_all_post, LAYOUT_ACTIVITYALLPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_all_words, LAYOUT_ACTIVITYALLWORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_ar_camera, LAYOUT_ACTIVITYARCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_audio_list, LAYOUT_ACTIVITYAUDIOLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_beast_ai, LAYOUT_ACTIVITYBEASTAI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_blocked_users, LAYOUT_ACTIVITYBLOCKEDUSERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_confirm_mnemonic_code, LAYOUT_ACTIVITYCONFIRMMNEMONICCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_create_post, LAYOUT_ACTIVITYCREATEPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_followers, LAYOUT_ACTIVITYFOLLOWERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_google_map, LAYOUT_ACTIVITYGOOGLEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_hide_posts, LAYOUT_ACTIVITYHIDEPOSTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_home_screen, LAYOUT_ACTIVITYHOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_image_view_detail, LAYOUT_ACTIVITYIMAGEVIEWDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_import_wallet, LAYOUT_ACTIVITYIMPORTWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_intro_screen, LAYOUT_ACTIVITYINTROSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_like, LAYOUT_ACTIVITYLIKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_message_list, LAYOUT_ACTIVITYMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_mnemonic_code, LAYOUT_ACTIVITYMNEMONICCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_new_chat, LAYOUT_ACTIVITYNEWCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_nftdetails, LAYOUT_ACTIVITYNFTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_nftlisting, LAYOUT_ACTIVITYNFTLISTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_other_user_profile, LAYOUT_ACTIVITYOTHERUSERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_otp_verification, LAYOUT_ACTIVITYOTPVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_password_changed_success, LAYOUT_ACTIVITYPASSWORDCHANGEDSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_password_generate, LAYOUT_ACTIVITYPASSWORDGENERATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_pin_biometric_settings, LAYOUT_ACTIVITYPINBIOMETRICSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_pin_lock, LAYOUT_ACTIVITYPINLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_policy_and_about_us, LAYOUT_ACTIVITYPOLICYANDABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_qrscanner, LAYOUT_ACTIVITYQRSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_saved, LAYOUT_ACTIVITYSAVED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_send_state_eth, LAYOUT_ACTIVITYSENDSTATEETH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_send_state_sol, LAYOUT_ACTIVITYSENDSTATESOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_share_post, LAYOUT_ACTIVITYSHAREPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_solana_transaction_history, LAYOUT_ACTIVITYSOLANATRANSACTIONHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_swap_coin, LAYOUT_ACTIVITYSWAPCOIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_transaction_history, LAYOUT_ACTIVITYTRANSACTIONHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
        // The adapter_ entries start here at 49. The table itself has no block split; only the
        // switch helpers are divided by the arithmetic in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_audio_item, LAYOUT_ADAPTERAUDIOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_beast_ai_item_bot, LAYOUT_ADAPTERBEASTAIITEMBOT);
        // This entry maps to 51 while the one above maps to 50, so the two adapter_beast_ai
        // layouts end up in different helpers: (50 - 1) / 50 = 0 and (51 - 1) / 50 = 1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_beast_ai_item_user, LAYOUT_ADAPTERBEASTAIITEMUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_comment_item, LAYOUT_ADAPTERCOMMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_confirm_secret_recovery_phrase, LAYOUT_ADAPTERCONFIRMSECRETRECOVERYPHRASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_filter, LAYOUT_ADAPTERFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_intro_screen, LAYOUT_ADAPTERINTROSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_like_item, LAYOUT_ADAPTERLIKEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_message_fragment_list_item, LAYOUT_ADAPTERMESSAGEFRAGMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_message_list_item, LAYOUT_ADAPTERMESSAGELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_new_chat_item, LAYOUT_ADAPTERNEWCHATITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_nft_item, LAYOUT_ADAPTERNFTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_reaction, LAYOUT_ADAPTERREACTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_show_secret_recovery_phrase, LAYOUT_ADAPTERSHOWSECRETRECOVERYPHRASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_transaction_history_item, LAYOUT_ADAPTERTRANSACTIONHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_users_list_item, LAYOUT_ADAPTERUSERSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_video, LAYOUT_ADAPTERVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.adapter_words_list_item, LAYOUT_ADAPTERWORDSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.dialog_biometric_scanning, LAYOUT_DIALOGBIOMETRICSCANNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_add_post, LAYOUT_FRAGMENTADDPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_ethereum_wallet, LAYOUT_FRAGMENTETHEREUMWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_saved_hide_words, LAYOUT_FRAGMENTSAVEDHIDEWORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_solana_wallet, LAYOUT_FRAGMENTSOLANAWALLET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_tab1_home, LAYOUT_FRAGMENTTAB1HOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_tab2_home, LAYOUT_FRAGMENTTAB2HOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_tab3_home, LAYOUT_FRAGMENTTAB3HOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_tab4_home, LAYOUT_FRAGMENTTAB4HOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_users_list, LAYOUT_FRAGMENTUSERSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
        // The last entry maps to 79, and (79 - 1) / 50 = 1. New layouts numbered up to 100 would
        // still land in block 1, but number 101 gives (101 - 1) / 50 = 2, which would need a third
        // helper and a case 2 in the dispatch switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.talbetra.states.R.layout.fragment_words_list, LAYOUT_FRAGMENTWORDSLIST);
  }

  /**
   * Overload for layouts whose inflation produces several root views. It reads only views[0]; any
   * further elements are never looked at.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For an id that is not in the table this gives 0, so the tag check below is skipped for
    // layouts this mapper does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected, and only for a known layout; an unknown
      // layout's views may carry no tag without an exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout with an untagged first view fails here with a RuntimeException before
        // anything else is tried.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once past the checks above, this overload builds no binding: it returns null for known and
    // unknown layouts alike, and the tag's value is never compared.
    return null;
  }

  /**
   * Handles local numbers 1 to 50 only. Each case either constructs its binding, if the tag
   * matches, or throws IllegalArgumentException; numbers it has no case for fall out of the switch
   * to return null. Its only caller, getDataBinder, has already rejected a null tag, so tag is
   * never null here.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The case labels are the compile-time constants declared above, so the switch stays tied to
    // the same numbers that INTERNAL_LAYOUT_ID_LOOKUP produces.
    switch(localizedLayoutId) {
      // Every case follows the same pattern: compare the tag with the literal for its layout,
      // build the binding on a match, and throw otherwise. Trace: R.layout.activity_all_post maps
      // to 1, (1 - 1) / 50 = 0 picks this helper, and a tag of "layout/activity_all_post_0" builds
      // ActivityAllPostBindingImpl from the component and the root view.
      case  LAYOUT_ACTIVITYALLPOST: {
        // Calling equals on the literal, not on tag, lets a tag of any type be compared: a
        // non-String tag such as an Integer simply compares false and reaches the throw below
        // instead of failing with a cast error.
        if ("layout/activity_all_post_0".equals(tag)) {
          return new ActivityAllPostBindingImpl(component, view);
        }
        // String concatenation turns the received tag into text with String.valueOf, so the
        // message shows whatever object was actually set on the view. This exception means a wrong
        // tag; a missing tag fails earlier in getDataBinder with a RuntimeException.
        throw new IllegalArgumentException("The tag for activity_all_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLWORDS: {
        if ("layout/activity_all_words_0".equals(tag)) {
          return new ActivityAllWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_words is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCAMERA: {
        if ("layout/activity_ar_camera_0".equals(tag)) {
          return new ActivityArCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ar_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOLIST: {
        if ("layout/activity_audio_list_0".equals(tag)) {
          return new ActivityAudioListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEASTAI: {
        if ("layout/activity_beast_ai_0".equals(tag)) {
          return new ActivityBeastAiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beast_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOCKEDUSERS: {
        if ("layout/activity_blocked_users_0".equals(tag)) {
          return new ActivityBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENT: {
        if ("layout/activity_comment_0".equals(tag)) {
          return new ActivityCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      // The literal must equal the layout's resource name exactly, with "layout/" before it and
      // "_0" after it. Renaming the layout file without updating this string, the R.layout
      // reference in the static block, and the InnerLayoutIdLookup key breaks the match.
      case  LAYOUT_ACTIVITYCONFIRMMNEMONICCODE: {
        if ("layout/activity_confirm_mnemonic_code_0".equals(tag)) {
          return new ActivityConfirmMnemonicCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_mnemonic_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEPOST: {
        if ("layout/activity_create_post_0".equals(tag)) {
          return new ActivityCreatePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWERS: {
        if ("layout/activity_followers_0".equals(tag)) {
          return new ActivityFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_followers is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOOGLEMAP: {
        if ("layout/activity_google_map_0".equals(tag)) {
          return new ActivityGoogleMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_google_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHIDEPOSTS: {
        if ("layout/activity_hide_posts_0".equals(tag)) {
          return new ActivityHidePostsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hide_posts is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOMESCREEN: {
        if ("layout/activity_home_screen_0".equals(tag)) {
          return new ActivityHomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEVIEWDETAIL: {
        if ("layout/activity_image_view_detail_0".equals(tag)) {
          return new ActivityImageViewDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_view_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMPORTWALLET: {
        if ("layout/activity_import_wallet_0".equals(tag)) {
          return new ActivityImportWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_import_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTROSCREEN: {
        if ("layout/activity_intro_screen_0".equals(tag)) {
          return new ActivityIntroScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIKE: {
        if ("layout/activity_like_0".equals(tag)) {
          return new ActivityLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGELIST: {
        if ("layout/activity_message_list_0".equals(tag)) {
          return new ActivityMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMNEMONICCODE: {
        if ("layout/activity_mnemonic_code_0".equals(tag)) {
          return new ActivityMnemonicCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mnemonic_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWCHAT: {
        if ("layout/activity_new_chat_0".equals(tag)) {
          return new ActivityNewChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_chat is invalid. Received: " + tag);
      }
      // Resource names are used as they stand, with no underscores added, so this case compares
      // against "layout/activity_nftdetails_0" and not against a name split into separate words.
      case  LAYOUT_ACTIVITYNFTDETAILS: {
        if ("layout/activity_nftdetails_0".equals(tag)) {
          return new ActivityNftdetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nftdetails is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNFTLISTING: {
        if ("layout/activity_nftlisting_0".equals(tag)) {
          return new ActivityNftlistingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nftlisting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERUSERPROFILE: {
        if ("layout/activity_other_user_profile_0".equals(tag)) {
          return new ActivityOtherUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTPVERIFICATION: {
        if ("layout/activity_otp_verification_0".equals(tag)) {
          return new ActivityOtpVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_otp_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDCHANGEDSUCCESS: {
        if ("layout/activity_password_changed_success_0".equals(tag)) {
          return new ActivityPasswordChangedSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_changed_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDGENERATE: {
        if ("layout/activity_password_generate_0".equals(tag)) {
          return new ActivityPasswordGenerateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_generate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINBIOMETRICSETTINGS: {
        if ("layout/activity_pin_biometric_settings_0".equals(tag)) {
          return new ActivityPinBiometricSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_biometric_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINLOCK: {
        if ("layout/activity_pin_lock_0".equals(tag)) {
          return new ActivityPinLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOLICYANDABOUTUS: {
        if ("layout/activity_policy_and_about_us_0".equals(tag)) {
          return new ActivityPolicyAndAboutUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_policy_and_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRCODE: {
        if ("layout/activity_qrcode_0".equals(tag)) {
          return new ActivityQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRSCANNER: {
        if ("layout/activity_qrscanner_0".equals(tag)) {
          return new ActivityQrscannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrscanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSAVED: {
        if ("layout/activity_saved_0".equals(tag)) {
          return new ActivitySavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_saved is invalid. Received: " + tag);
      }
      // This case and the next differ only in their last word. Because the comparison is exact, a
      // tag meant for one of them can never construct the other's binding; it throws instead.
      case  LAYOUT_ACTIVITYSENDSTATEETH: {
        if ("layout/activity_send_state_eth_0".equals(tag)) {
          return new ActivitySendStateEthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_state_eth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDSTATESOL: {
        if ("layout/activity_send_state_sol_0".equals(tag)) {
          return new ActivitySendStateSolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_state_sol is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREPOST: {
        if ("layout/activity_share_post_0".equals(tag)) {
          return new ActivitySharePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOLANATRANSACTIONHISTORY: {
        if ("layout/activity_solana_transaction_history_0".equals(tag)) {
          return new ActivitySolanaTransactionHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_solana_transaction_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSWAPCOIN: {
        if ("layout/activity_swap_coin_0".equals(tag)) {
          return new ActivitySwapCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_swap_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSACTIONHISTORY: {
        if ("layout/activity_transaction_history_0".equals(tag)) {
          return new ActivityTransactionHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transaction_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      // Number 48, the last activity_ case; the cases from here to the end of this helper are the
      // two adapter layouts that still fit under 50.
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new ActivityVideoPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      // Number 49: the first adapter_ layout, placed in this helper because (49 - 1) / 50 = 0.
      case  LAYOUT_ADAPTERAUDIOITEM: {
        if ("layout/adapter_audio_item_0".equals(tag)) {
          return new AdapterAudioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_audio_item is invalid. Received: " + tag);
      }
      // Number 50 is the last case here and marks the upper bound of block 0; a layout numbered 50
      // whose case sat in the other helper would fall through to null.
      case  LAYOUT_ADAPTERBEASTAIITEMBOT: {
        if ("layout/adapter_beast_ai_item_bot_0".equals(tag)) {
          return new AdapterBeastAiItemBotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_beast_ai_item_bot is invalid. Received: " + tag);
      }
    }
    // With the present table this line is not reached from getDataBinder: index 0 covers exactly 1
    // to 50, and each of those numbers has a case above that either returns or throws.
    return null;
  }

  /**
   * Handles local numbers 51 to 79, picked by getDataBinder when (n - 1) / 50 = 1. Its contract
   * matches internalGetViewDataBinding0: build on a matching tag, throw IllegalArgumentException
   * on a mismatch, return null for a number without a case.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first case in this block; the adapter_ layouts carry on here from where the
      // first helper stopped at 50.
      case  LAYOUT_ADAPTERBEASTAIITEMUSER: {
        if ("layout/adapter_beast_ai_item_user_0".equals(tag)) {
          return new AdapterBeastAiItemUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_beast_ai_item_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOMMENTITEM: {
        if ("layout/adapter_comment_item_0".equals(tag)) {
          return new AdapterCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCONFIRMSECRETRECOVERYPHRASE: {
        if ("layout/adapter_confirm_secret_recovery_phrase_0".equals(tag)) {
          return new AdapterConfirmSecretRecoveryPhraseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_confirm_secret_recovery_phrase is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFILTER: {
        if ("layout/adapter_filter_0".equals(tag)) {
          return new AdapterFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERINTROSCREEN: {
        if ("layout/adapter_intro_screen_0".equals(tag)) {
          return new AdapterIntroScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_intro_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERLIKEITEM: {
        if ("layout/adapter_like_item_0".equals(tag)) {
          return new AdapterLikeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_like_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMESSAGEFRAGMENTLISTITEM: {
        if ("layout/adapter_message_fragment_list_item_0".equals(tag)) {
          return new AdapterMessageFragmentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_message_fragment_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMESSAGELISTITEM: {
        if ("layout/adapter_message_list_item_0".equals(tag)) {
          return new AdapterMessageListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_message_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERNEWCHATITEM: {
        if ("layout/adapter_new_chat_item_0".equals(tag)) {
          return new AdapterNewChatItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_new_chat_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERNFTITEM: {
        if ("layout/adapter_nft_item_0".equals(tag)) {
          return new AdapterNftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_nft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERREACTION: {
        if ("layout/adapter_reaction_0".equals(tag)) {
          return new AdapterReactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_reaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSHOWSECRETRECOVERYPHRASE: {
        if ("layout/adapter_show_secret_recovery_phrase_0".equals(tag)) {
          return new AdapterShowSecretRecoveryPhraseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_show_secret_recovery_phrase is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTRANSACTIONHISTORYITEM: {
        if ("layout/adapter_transaction_history_item_0".equals(tag)) {
          return new AdapterTransactionHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_transaction_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERUSERSLISTITEM: {
        if ("layout/adapter_users_list_item_0".equals(tag)) {
          return new AdapterUsersListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_users_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERVIDEO: {
        if ("layout/adapter_video_0".equals(tag)) {
          return new AdapterVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWORDSLISTITEM: {
        if ("layout/adapter_words_list_item_0".equals(tag)) {
          return new AdapterWordsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_words_list_item is invalid. Received: " + tag);
      }
      // Number 67, the only dialog_ layout, checked the same way as the screen and list layouts
      // around it.
      case  LAYOUT_DIALOGBIOMETRICSCANNING: {
        if ("layout/dialog_biometric_scanning_0".equals(tag)) {
          return new DialogBiometricScanningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_biometric_scanning is invalid. Received: " + tag);
      }
      // Number 68 begins the fragment_ cases, which run to the end of this switch.
      case  LAYOUT_FRAGMENTADDPOST: {
        if ("layout/fragment_add_post_0".equals(tag)) {
          return new FragmentAddPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_post is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTETHEREUMWALLET: {
        if ("layout/fragment_ethereum_wallet_0".equals(tag)) {
          return new FragmentEthereumWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ethereum_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATION: {
        if ("layout/fragment_notification_0".equals(tag)) {
          return new FragmentNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDHIDEWORDS: {
        if ("layout/fragment_saved_hide_words_0".equals(tag)) {
          return new FragmentSavedHideWordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_hide_words is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOLANAWALLET: {
        if ("layout/fragment_solana_wallet_0".equals(tag)) {
          return new FragmentSolanaWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_solana_wallet is invalid. Received: " + tag);
      }
      // The four numbered tab fragments are 73 to 76, one case each; the digit in each literal
      // must match the layout name exactly.
      case  LAYOUT_FRAGMENTTAB1HOME: {
        if ("layout/fragment_tab1_home_0".equals(tag)) {
          return new FragmentTab1HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab1_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAB2HOME: {
        if ("layout/fragment_tab2_home_0".equals(tag)) {
          return new FragmentTab2HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab2_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAB3HOME: {
        if ("layout/fragment_tab3_home_0".equals(tag)) {
          return new FragmentTab3HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab3_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAB4HOME: {
        if ("layout/fragment_tab4_home_0".equals(tag)) {
          return new FragmentTab4HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab4_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSLIST: {
        if ("layout/fragment_users_list_0".equals(tag)) {
          return new FragmentUsersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_users_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLIST: {
        if ("layout/fragment_video_list_0".equals(tag)) {
          return new FragmentVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
      }
      // Number 79, the highest case in either helper and the last local number defined.
      case  LAYOUT_FRAGMENTWORDSLIST: {
        if ("layout/fragment_words_list_0".equals(tag)) {
          return new FragmentWordsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_words_list is invalid. Received: " + tag);
      }
    }
    // Numbers 80 to 100 would also be routed here by the block arithmetic. A layout added to the
    // table without a matching case here would come back as null from getDataBinder, with no
    // exception to show the omission.
    return null;
  }

  /**
   * Main single-root path: resource id to local number, local number to block index, block index
   * to helper, and in the helper the tag check and construction.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id gives 0 from SparseIntArray.get and skips the whole block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts are not required to
      // carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as RuntimeException here, while a tag that is present but
        // wrong becomes IllegalArgumentException inside the helper; the type tells the two
        // failures apart.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across helper methods in blocks of 50.
      int index = (localizedLayoutId - 1) / 50;
      // Examples: local 1 gives (1 - 1) / 50 = 0, local 50 gives 49 / 50 = 0, local 51 gives 50 /
      // 50 = 1, and local 79 gives 78 / 50 = 1. Numbers 1 to 79 therefore only produce index 0 or
      // 1.
      switch(index) {
        case 0: {
          // Block 0 covers 1 to 50, mostly the activity_ layouts.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 covers 51 to 100; today 51 to 79 are in use.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids not in the table, and for any block index other than 0 or 1, which
    // the current range of 1 to 79 cannot produce.
    return null;
  }

  /**
   * Reverse lookup, from a tag string like the ones the switch cases compare to an R.layout id. It
   * returns 0 for a null or unknown tag rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null skips the map lookup entirely; the map holds no null key, so the
    // result would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills the map, so the 79 puts
    // run only once getLayoutId is first called.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing: returning a null Integer as an int would throw
    // NullPointerException. Example: "layout/activity_login_0" returns R.layout.activity_login,
    // while "layout/activity_login_1" is not a key and returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Resolves a binding-variable id to its name through InnerBrLookup. Only 0 is present, giving
   * "_all"; any other id returns null from SparseArray.get, so callers must handle null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a new list and a new mapper instance, so a caller may change the returned
    // list without affecting later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: the JVM initializes it, and so runs its static block, only when sKeys is
   * first read, which in this class happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 1 matches the one entry the static block puts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the only binding-variable name this table holds; no layout-specific
      // variable names are registered.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-id map used by getLayoutId. Because it is a separate nested class,
   * building its 79 entries waits until getLayoutId first reads sKeys, and does not happen when
   * the outer class is initialized.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 79 rounds up to 128 buckets, with a resize threshold of 96 at
     * the default 0.75 load factor, so the 79 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // Each key must be identical to the literal that the matching switch case compares, and must
      // map to the same R.layout id that the static block in the outer class uses. Then
      // getLayoutId("layout/activity_all_post_0") gives R.layout.activity_all_post, which maps to
      // local 1 and reaches the case that accepts the same tag.
      sKeys.put("layout/activity_all_post_0", com.talbetra.states.R.layout.activity_all_post);
      sKeys.put("layout/activity_all_words_0", com.talbetra.states.R.layout.activity_all_words);
      sKeys.put("layout/activity_ar_camera_0", com.talbetra.states.R.layout.activity_ar_camera);
      sKeys.put("layout/activity_audio_list_0", com.talbetra.states.R.layout.activity_audio_list);
      sKeys.put("layout/activity_beast_ai_0", com.talbetra.states.R.layout.activity_beast_ai);
      sKeys.put("layout/activity_blocked_users_0", com.talbetra.states.R.layout.activity_blocked_users);
      sKeys.put("layout/activity_comment_0", com.talbetra.states.R.layout.activity_comment);
      sKeys.put("layout/activity_confirm_mnemonic_code_0", com.talbetra.states.R.layout.activity_confirm_mnemonic_code);
      sKeys.put("layout/activity_create_post_0", com.talbetra.states.R.layout.activity_create_post);
      sKeys.put("layout/activity_edit_profile_0", com.talbetra.states.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_followers_0", com.talbetra.states.R.layout.activity_followers);
      sKeys.put("layout/activity_forgot_password_0", com.talbetra.states.R.layout.activity_forgot_password);
      sKeys.put("layout/activity_google_map_0", com.talbetra.states.R.layout.activity_google_map);
      sKeys.put("layout/activity_hide_posts_0", com.talbetra.states.R.layout.activity_hide_posts);
      sKeys.put("layout/activity_home_screen_0", com.talbetra.states.R.layout.activity_home_screen);
      sKeys.put("layout/activity_image_view_detail_0", com.talbetra.states.R.layout.activity_image_view_detail);
      sKeys.put("layout/activity_import_wallet_0", com.talbetra.states.R.layout.activity_import_wallet);
      sKeys.put("layout/activity_intro_screen_0", com.talbetra.states.R.layout.activity_intro_screen);
      sKeys.put("layout/activity_like_0", com.talbetra.states.R.layout.activity_like);
      sKeys.put("layout/activity_login_0", com.talbetra.states.R.layout.activity_login);
      sKeys.put("layout/activity_message_list_0", com.talbetra.states.R.layout.activity_message_list);
      sKeys.put("layout/activity_mnemonic_code_0", com.talbetra.states.R.layout.activity_mnemonic_code);
      sKeys.put("layout/activity_new_chat_0", com.talbetra.states.R.layout.activity_new_chat);
      sKeys.put("layout/activity_nftdetails_0", com.talbetra.states.R.layout.activity_nftdetails);
      sKeys.put("layout/activity_nftlisting_0", com.talbetra.states.R.layout.activity_nftlisting);
      sKeys.put("layout/activity_notification_0", com.talbetra.states.R.layout.activity_notification);
      sKeys.put("layout/activity_other_user_profile_0", com.talbetra.states.R.layout.activity_other_user_profile);
      sKeys.put("layout/activity_otp_verification_0", com.talbetra.states.R.layout.activity_otp_verification);
      sKeys.put("layout/activity_password_changed_success_0", com.talbetra.states.R.layout.activity_password_changed_success);
      sKeys.put("layout/activity_password_generate_0", com.talbetra.states.R.layout.activity_password_generate);
      sKeys.put("layout/activity_pin_biometric_settings_0", com.talbetra.states.R.layout.activity_pin_biometric_settings);
      sKeys.put("layout/activity_pin_lock_0", com.talbetra.states.R.layout.activity_pin_lock);
      sKeys.put("layout/activity_policy_and_about_us_0", com.talbetra.states.R.layout.activity_policy_and_about_us);
      sKeys.put("layout/activity_profile_0", com.talbetra.states.R.layout.activity_profile);
      sKeys.put("layout/activity_qrcode_0", com.talbetra.states.R.layout.activity_qrcode);
      sKeys.put("layout/activity_qrscanner_0", com.talbetra.states.R.layout.activity_qrscanner);
      sKeys.put("layout/activity_saved_0", com.talbetra.states.R.layout.activity_saved);
      sKeys.put("layout/activity_send_state_eth_0", com.talbetra.states.R.layout.activity_send_state_eth);
      sKeys.put("layout/activity_send_state_sol_0", com.talbetra.states.R.layout.activity_send_state_sol);
      sKeys.put("layout/activity_settings_0", com.talbetra.states.R.layout.activity_settings);
      sKeys.put("layout/activity_share_post_0", com.talbetra.states.R.layout.activity_share_post);
      sKeys.put("layout/activity_sign_up_0", com.talbetra.states.R.layout.activity_sign_up);
      sKeys.put("layout/activity_solana_transaction_history_0", com.talbetra.states.R.layout.activity_solana_transaction_history);
      sKeys.put("layout/activity_splash_0", com.talbetra.states.R.layout.activity_splash);
      sKeys.put("layout/activity_swap_coin_0", com.talbetra.states.R.layout.activity_swap_coin);
      sKeys.put("layout/activity_transaction_history_0", com.talbetra.states.R.layout.activity_transaction_history);
      sKeys.put("layout/activity_video_0", com.talbetra.states.R.layout.activity_video);
      sKeys.put("layout/activity_video_preview_0", com.talbetra.states.R.layout.activity_video_preview);
      sKeys.put("layout/adapter_audio_item_0", com.talbetra.states.R.layout.adapter_audio_item);
      sKeys.put("layout/adapter_beast_ai_item_bot_0", com.talbetra.states.R.layout.adapter_beast_ai_item_bot);
      sKeys.put("layout/adapter_beast_ai_item_user_0", com.talbetra.states.R.layout.adapter_beast_ai_item_user);
      sKeys.put("layout/adapter_comment_item_0", com.talbetra.states.R.layout.adapter_comment_item);
      sKeys.put("layout/adapter_confirm_secret_recovery_phrase_0", com.talbetra.states.R.layout.adapter_confirm_secret_recovery_phrase);
      sKeys.put("layout/adapter_filter_0", com.talbetra.states.R.layout.adapter_filter);
      sKeys.put("layout/adapter_intro_screen_0", com.talbetra.states.R.layout.adapter_intro_screen);
      sKeys.put("layout/adapter_like_item_0", com.talbetra.states.R.layout.adapter_like_item);
      sKeys.put("layout/adapter_message_fragment_list_item_0", com.talbetra.states.R.layout.adapter_message_fragment_list_item);
      sKeys.put("layout/adapter_message_list_item_0", com.talbetra.states.R.layout.adapter_message_list_item);
      sKeys.put("layout/adapter_new_chat_item_0", com.talbetra.states.R.layout.adapter_new_chat_item);
      sKeys.put("layout/adapter_nft_item_0", com.talbetra.states.R.layout.adapter_nft_item);
      sKeys.put("layout/adapter_reaction_0", com.talbetra.states.R.layout.adapter_reaction);
      sKeys.put("layout/adapter_show_secret_recovery_phrase_0", com.talbetra.states.R.layout.adapter_show_secret_recovery_phrase);
      sKeys.put("layout/adapter_transaction_history_item_0", com.talbetra.states.R.layout.adapter_transaction_history_item);
      sKeys.put("layout/adapter_users_list_item_0", com.talbetra.states.R.layout.adapter_users_list_item);
      sKeys.put("layout/adapter_video_0", com.talbetra.states.R.layout.adapter_video);
      sKeys.put("layout/adapter_words_list_item_0", com.talbetra.states.R.layout.adapter_words_list_item);
      sKeys.put("layout/dialog_biometric_scanning_0", com.talbetra.states.R.layout.dialog_biometric_scanning);
      sKeys.put("layout/fragment_add_post_0", com.talbetra.states.R.layout.fragment_add_post);
      sKeys.put("layout/fragment_ethereum_wallet_0", com.talbetra.states.R.layout.fragment_ethereum_wallet);
      sKeys.put("layout/fragment_notification_0", com.talbetra.states.R.layout.fragment_notification);
      sKeys.put("layout/fragment_saved_hide_words_0", com.talbetra.states.R.layout.fragment_saved_hide_words);
      sKeys.put("layout/fragment_solana_wallet_0", com.talbetra.states.R.layout.fragment_solana_wallet);
      sKeys.put("layout/fragment_tab1_home_0", com.talbetra.states.R.layout.fragment_tab1_home);
      sKeys.put("layout/fragment_tab2_home_0", com.talbetra.states.R.layout.fragment_tab2_home);
      sKeys.put("layout/fragment_tab3_home_0", com.talbetra.states.R.layout.fragment_tab3_home);
      sKeys.put("layout/fragment_tab4_home_0", com.talbetra.states.R.layout.fragment_tab4_home);
      sKeys.put("layout/fragment_users_list_0", com.talbetra.states.R.layout.fragment_users_list);
      sKeys.put("layout/fragment_video_list_0", com.talbetra.states.R.layout.fragment_video_list);
      // Last of the 79 keys, in the same order as the forward table. Putting a duplicate key would
      // overwrite the earlier value, so one tag would resolve to the wrong layout id.
      sKeys.put("layout/fragment_words_list_0", com.talbetra.states.R.layout.fragment_words_list);
    }
  }
}
