package com.talbetra.states.version1.activity.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.talbetra.states.R
import com.talbetra.states.databinding.ActivityVideoBinding
import com.talbetra.states.version1.fragment.addPost.AddPostFragment
import com.talbetra.states.version1.fragment.tab1.Tab1FragmentHome
import com.talbetra.states.version1.model.ModelMaster

/**
 * Plays the posts it is given in Tab1FragmentHome, which reads this screen's extras: "video_list",
 * "position" and "isFrom", or "post_id" for one post.
 */
class VideoActivity : AppCompatActivity(), Tab1FragmentHome.Tab1FragmentInterface {

    private lateinit var mBinding: ActivityVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_video)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction()
                .add(mBinding.frameLayoutVideo.id, Tab1FragmentHome.newInstance(intent.extras ?: Bundle()))
                .commit()
    }

    /** The editor opens over the player; back returns to it. */
    override fun goToEditPost(postModel: ModelMaster.PostModel) {
        supportFragmentManager.beginTransaction()
            .add(mBinding.frameLayoutVideo.id, AddPostFragment.newInstance(Bundle().apply { putParcelable("post_model", postModel) }))
            .addToBackStack(null)
            .commit()
    }
}
