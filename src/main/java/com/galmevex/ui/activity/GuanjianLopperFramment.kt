/*
 * Puts the same topic-list screen inside a fragment so another activity can embed it. newInstance
 * stores the type in the arguments under "data". onActivityCreated then calls initUI, which reads
 * the type, loads a TopicFragment into the container, sets the title and wires the fab to login or
 * topic creation. Unlike the activity version, it leaves the back button and the fake status bar
 * alone. Every lookup goes through view!!, so initUI must run only after onCreateView has produced
 * the view.
 */
package com.galmevex.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.galmevex.R
import com.galmevex.base.BaseFragment
import com.galmevex.customctrls.CommonTitleBar
import com.galmevex.enumerate.GuanjianLooperType
import com.galmevex.global.BaseApp
import com.galmevex.ui.activity.topic.CreateTopicActivity
import com.galmevex.ui.fragment.qipei.TopicFragment

class GuanjianLopperFramment : BaseFragment() {

    companion object {
        fun newInstance(guanjianLooperType: GuanjianLooperType): GuanjianLopperFramment {
            val bundle = Bundle().also {
                it.putSerializable("data", guanjianLooperType)
            }

            return GuanjianLopperFramment().also {
                it.arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the activity's layout, so the container, fab and titlebar ids resolve exactly as
        // they do in GuanjianLopperActivity.
        return inflater.inflate(R.layout.guanjian_looper_activity, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated comes after onCreateView, which is why the view!! calls in initUI find
        // a view here.
        initUI(savedInstanceState)

    }


    fun initUI(savedInstanceState: Bundle?) {

        // With no arguments, or no "data" key, the expression is null and the cast to a non-null
        // type throws, so instances should come from newInstance.
        val data = arguments?.getSerializable("data") as GuanjianLooperType


        loadRootFragment(R.id.container, TopicFragment(data.value.toString(), view!!.findViewById(R.id.fab)));

        view!!.findViewById<CommonTitleBar>(R.id.titlebar).setTitleText(data.getName())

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


        // As in the activity, a logged-out tap only opens login and does not continue to topic
        // creation afterwards.
        view!!.findViewById<LinearLayout>(R.id.fab).setOnClickListener {

            if (!BaseApp.isLogin()) {
                LoginActivity.start(_mActivity)
                return@setOnClickListener
            }

            CreateTopicActivity.start(_mActivity, data)
        }
    }
}
