/*
 * Opens a topic list for one GuanjianLooperType as its own screen. start() stores the type as a
 * serializable extra under "data", and onCreate reads it back under the same key, so the two must
 * change together. onCreate hosts a TopicFragment in the container, passing the type's value as a
 * string and the fab view, and titles the bar with the type's name. Tapping the fab sends a
 * logged-out user to login and a logged-in user to CreateTopicActivity with the same type.
 */
package com.galmevex.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.enumerate.GuanjianLooperType
import com.galmevex.global.BaseApp
import com.galmevex.ui.activity.topic.CreateTopicActivity
import com.galmevex.ui.fragment.qipei.TopicFragment

import kotlinx.android.synthetic.main.guanjian_looper_activity.*

class GuanjianLopperActivity : BaseActivity() {

    companion object {
        fun start(context: Context, guanjianLooperType: GuanjianLooperType) {
            val intent = Intent(context, GuanjianLopperActivity::class.java)
            intent.putExtra("data", guanjianLooperType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guanjian_looper_activity)
        // The non-null cast throws if the activity was launched without the "data" extra, so any
        // launch other than start() must supply it.
        val data = intent.getSerializableExtra("data") as GuanjianLooperType
        // The fragment receives the same fab view that gets its click listener further down, so
        // both act on one shared button.
        loadRootFragment(R.id.container, TopicFragment(data.value.toString(), findViewById(R.id.fab)))

        fake_status_bar.setVisibility(View.GONE)


        titlebar.setLeftImage(R.drawable.ico_back);

        titlebar.setLeftTextClickListener(View.OnClickListener { finish() })

        titlebar.setTitleText(data.getName())

        // No type-specific setup yet
        when (data) {
            GuanjianLooperType.TOPIC -> {

            }
            GuanjianLooperType.LOOPER -> {

            }
            GuanjianLooperType.QIUGOU -> {

            }
            GuanjianLooperType.XIANHUOCHULI -> {

            }
        }


        findViewById<LinearLayout>(R.id.fab).setOnClickListener {

            // The return ends only this tap: after logging in, the user has to press the fab again
            // to reach topic creation.
            if (!BaseApp.isLogin()) {
                LoginActivity.start(this)
                return@setOnClickListener
            }

            CreateTopicActivity.start(this, data)
        }

    }

}
