/*
 * Builds the bottom action bar of a profile space screen from an OthersZoneBtnStatusResponse and
 * forwards its clicks to the screen that owns it. initView inflates the binding and routes every
 * clickable view to onClick, which calls one of three optional listener interfaces. refreshView
 * reads chatBtnStatus, one2oneBtnStatus, source, isHasNext and btnContent to decide which of the
 * chat, 1v1, VIP and next controls show. initView must run before refreshView, setTips or the
 * animation methods, since they all touch mBinding. A looping animator scales the game button, and
 * every refreshView path cancels it.
 */
package com.yy.leopard.business.space.holder

import android.animation.ValueAnimator
import android.support.v4.app.FragmentActivity
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.yy.leopard.R
import com.yy.leopard.analytics.UmsAgentApiManager
import com.yy.leopard.bizutils.ShareUtil
import com.yy.leopard.bizutils.UserUtil
import com.yy.leopard.business.holder.BaseHolder
import com.yy.leopard.business.space.response.OthersZoneBtnStatusResponse
import com.yy.leopard.databinding.HolderSpaceBottomBinding

class SpaceBottomHolder(activity: FragmentActivity) :
    BaseHolder<OthersZoneBtnStatusResponse>(), View.OnClickListener {
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: HolderSpaceBottomBinding
    var activity: FragmentActivity? = null
    private var chatClickListener: ChatClickListener? = null
    private var nextClickListener: NextClickListener? = null
    private var onOne2OneClickListener: OnOne2OneClickListener? = null
    /**
     * Kept so stopGameAnim can cancel the endless animation; startGameAnim replaces it with a new
     * animator each time.
     */
    var gameAnim: ValueAnimator? = null

    /**
     * Source codes compared against data.source when refreshView sets the next button.
     */
    var hideNextBtnSources = listOf(7, 26, 32, 33, 31)

    init {
        this.activity = activity
    }


    fun setNextViewEnabled(enabled: Boolean) {
        mBinding.spaceBottomIvNext.isEnabled = enabled
    }


    override fun refreshView() {
        mBinding.bg.visibility = View.VISIBLE

        // Status 0 hides chat and any other value shows it; the label below tells 2 apart from the
        // other non-zero values.
        if (data.chatBtnStatus == 0) {
            mBinding.spaceBottomLayoutChat.visibility = View.GONE
        } else {
            //底部按钮显示聊天
            mBinding.spaceBottomLayoutChat.visibility = View.VISIBLE
        }

        // When 1v1 is enabled it takes the chat slot, so chat is hidden even if chatBtnStatus is
        // non-zero, and users who are not VIP may get the one-time guide.
        if (data.one2oneBtnStatus == 0) {
            mBinding.flTips.visibility = View.GONE
            stopGameAnim()
            mBinding.spaceBottomLayoutGame.visibility = View.GONE
            mBinding.ctlGuideGame.visibility = View.GONE
        } else {
            //底部按钮显示1v1
            stopGameAnim()
            mBinding.spaceBottomLayoutGame.visibility = View.VISIBLE
            mBinding.spaceBottomLayoutChat.visibility = View.GONE
            if (!UserUtil.isVip()) {
                show1v1Guide()
            }

        }

        // VIP users with both features enabled get the combined vipBtnStatus layout instead of the
        // separate buttons; e.g. chat 2, 1v1 1, VIP leaves only vipBtnStatus visible.
        if (UserUtil.isVip() && data.one2oneBtnStatus != 0){
            if (data.chatBtnStatus != 0) {
                //显示会员新样式
                mBinding.vipBtnStatus.visibility = View.VISIBLE
                mBinding.spaceBottomLayoutChat.visibility = View.GONE
                mBinding.spaceBottomLayoutGame.visibility = View.GONE
            } else {
                mBinding.vipBtnStatus.visibility = View.GONE
            }
        } else {
            mBinding.vipBtnStatus.visibility = View.GONE
        }



        // Example: chatBtnStatus 2 gives "聊天", while 1 gives "开启聊天".
        mBinding.spaceBottomTvChat.text = if (data.chatBtnStatus == 2) "聊天" else "开启聊天"


        if (!hideNextBtnSources.contains(data.source) && UserUtil.isMan()) {
            mBinding.spaceBottomIvNext.visibility = View.GONE
        } else {
            mBinding.spaceBottomIvNext.visibility = View.GONE
        }

        mBinding.spaceBottomIvNext.isSelected = data.isHasNext
        // With both statuses 0 the holder's root view is hidden, so no part of the bar shows.
        if (data.chatBtnStatus == 0) {
            //单聊和 1v1 都未开通 下个和页面隐藏
            if (data.one2oneBtnStatus == 0) {
                stopGameAnim()
                rootView.visibility = View.GONE
            }
        }



        mBinding.tvBottomText.text = data.btnContent
    }

    //显示1v1引导
    private fun show1v1Guide() {
        // The per-user flag shows the guide at most once: the first call sets it, and later calls
        // return early.
        if (ShareUtil.getUserBoolean("IMMERSION_SPACE_ONE_TO_ONE_GUIDE", false)) {
            return
        }
        ShareUtil.saveUserBoolean("IMMERSION_SPACE_ONE_TO_ONE_GUIDE", true)
        UmsAgentApiManager.clickLoveTeachBtnNoArg()
        mBinding.ctlGuideGame.visibility = View.VISIBLE
        mBinding.bottomTipsText.text =
            Html.fromHtml("和她<font color='#F6647D'>私密真心话</font>加深了解~")
    }

    override fun initView(): View {
        // The cast expects the inflate helper to return the data binding for this layout.
        mBinding =
            inflate(R.layout.holder_space_bottom) as HolderSpaceBottomBinding

        mBinding.spaceBottomLayoutChat.setOnClickListener(this)
        mBinding.spaceBottomLayoutGame.setOnClickListener(this)
        mBinding.spaceBottomIvNext.setOnClickListener(this)
        // The VIP chat and game views share their handlers with the regular buttons in onClick.
        mBinding.spaceBottomLayoutChatVip.setOnClickListener(this)
        mBinding.spaceBottomLayoutGameVip.setOnClickListener(this)
        mBinding.ivBottomClose.setOnClickListener(this)
        return mBinding.root
    }


    private val taBySex: String
        /**
         * 根据性别获取 他 还是 她
         */
        get() = if (UserUtil.isMan()) "她" else "他"

    fun getNextView(): View? {
        if (!UserUtil.isMan()) {
            return null
        }
        return null
    }

    fun get1v1BtnView(): View? {
        // Users for whom isMan is false get null; others get the SVIP game layout view.
        return if (!UserUtil.isMan()) {
            null
        } else {
            mBinding.bottomLayoutGameSvip
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.iv_bottom_close -> {
                //关闭底部文字提示
                ShareUtil.saveBoolean("IMMERSION_SPACE_ONE_TO_ONE_GUIDE",true)
                mBinding.ctlGuideGame .visibility = View.GONE
            }

            // Clicks do nothing until the owner registers a chat listener.
            R.id.space_bottom_layout_chat_vip ,R.id.space_bottom_layout_chat -> {
                if (chatClickListener != null) {
                    chatClickListener!!.chatClick()
                }
            }


            // Either game button notifies the listener and then dismisses the guide layer.
            R.id.space_bottom_layout_game, R.id.space_bottom_layout_game_vip -> {
                if (onOne2OneClickListener != null) {
                    onOne2OneClickListener!!.onOne2OneClick()
                }
                //关闭引导
                mBinding.ctlGuideGame .visibility = View.GONE
            }

            R.id.space_bottom_iv_next -> {
                if (nextClickListener != null) {
                    // The tips bubble is hidden only when a next listener is set.
                    mBinding.flTips.visibility = View.GONE
                    nextClickListener!!.nextClick()
                }
            }
        }
    }

    /**
     * Empty content hides the bubble and returns before any tracking. Otherwise the bubble shows,
     * its close handler is bound again, and a show event is reported, so userId must be non-null
     * here.
     */
    fun setTips(content: String, userId: Long?) {
        if (TextUtils.isEmpty(content)) {
            mBinding.flTips.visibility = View.GONE
            return
        }
        mBinding.tvTips.text = content
        mBinding.flTips.visibility = View.VISIBLE
        mBinding.bubbleClose.setOnClickListener {
            mBinding.flTips.visibility = View.GONE
            UmsAgentApiManager.close1v1Pao(userId!!)
        }
        mBinding.flTips.setOnClickListener {
            Log.i("AAAA", it.toString())
        }
        UmsAgentApiManager.show1v1Pao(userId!!)
    }

    fun getOnOne2OneClickListener(): OnOne2OneClickListener? {
        return onOne2OneClickListener
    }

    fun setOnOne2OneClickListener(onOne2OneClickListener: OnOne2OneClickListener) {
        this.onOne2OneClickListener = onOne2OneClickListener
    }

    fun getChatClickListener(): ChatClickListener? {
        return chatClickListener
    }

    fun setChatClickListener(chatClickListener: ChatClickListener) {
        this.chatClickListener = chatClickListener
    }

    fun setNextClickListener(nextClickListener: NextClickListener) {
        this.nextClickListener = nextClickListener
    }

    interface ChatClickListener {
        fun chatClick()
    }

    interface OnOne2OneClickListener {
        fun onOne2OneClick()
    }

    interface NextClickListener {
        fun nextClick()
    }

    //游戏按钮动画
    fun startGameAnim() {
        // Cancels any earlier animator first, so two never drive the same view at once.
        stopGameAnim()
        // Scale runs from 1.0 to 1.2 in 500 ms and then back, repeating forever because -1 is
        // ValueAnimator.INFINITE, so the button pulses to 120% size and back about once a second.
        gameAnim = ValueAnimator.ofFloat(1f, 1.2f)
        gameAnim!!.addUpdateListener { animation ->
            mBinding.spaceBottomLayoutGame.scaleX = (animation.animatedValue as Float);
            mBinding.spaceBottomLayoutGame.scaleY = (animation.animatedValue as Float)
        }
        gameAnim!!.duration = 500
        gameAnim!!.repeatCount = -1
        gameAnim!!.repeatMode = ValueAnimator.REVERSE
        gameAnim!!.start()
    }


    fun stopGameAnim() {
        // Cancelling leaves the view at its current scale and keeps the animator reference.
        if (gameAnim != null) {
            gameAnim!!.cancel()
        }
    }
}
