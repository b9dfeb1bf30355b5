/*
 * Drives the comment popup, comment rows, likes and collect against the local backend. Tests host
 * views in BackendOptimizeActivity and open the bottom comment popup through BottomToolViewHelper
 * or a row's reply. They find the popup as the last child of the content frame and read what the
 * backend stored in its comments list.
 */
package com.welmenia.media

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.therouter.router.Navigator
import com.therouter.router.defaultNavigationCallback
import com.therouter.router.interceptor.NavigationCallback
import com.welmenia.media.style.common.ThemeStyle
import com.welmenia.media.style.databinding.AppCommonItem19Binding
import com.welmenia.media.style.databinding.DialogBottomCommentLayoutBinding
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.model.EventLikeModel
import com.welmenia.media.style.ui.activity.BackendOptimizeActivity
import com.welmenia.media.style.ui.adapter.CommentDetailAdapter
import com.welmenia.media.style.widget.bottomToolView.BottomToolViewHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Comment input, comment rows, likes and collect. */
class CommentTest : AppTest() {
    private lateinit var activity: FragmentActivity

    @Before
    fun host() {
        activity = Robolectric.buildActivity(BackendOptimizeActivity::class.java).setup().get()
    }

    /**
     * A shown popup sits as the content frame's last child; when the last child is not a
     * BasePopupView, none is open.
     */
    private fun popup(): DialogBottomCommentLayoutBinding? = activity.findViewById<ViewGroup>(android.R.id.content).let { content ->
        (content.getChildAt(content.childCount - 1) as? BasePopupView)?.let { DialogBottomCommentLayoutBinding.bind(it.popupImplView) }
    }

    private fun send(text: String) = popup()!!.apply {
        input.setText(text)
        btnCommit.performClick()
        // The 400 ms idle gives the post and the popup time to react.
        idleFor(400)
    }

    /**
     * Builds comment c9 on content a1 by u2, quoting the source 原评论 by 李四; the named parameters
     * switch the state each test needs.
     */
    private fun comment(statusId: Int = 2, userId: String = "u2", feedback: Boolean = true, sourceExists: Boolean = true, source: String? = "原评论") =
        CommentList("c9", "a1", "0", userId, "张三", null, true, "说得好", null, "四川", true, statusId, false, 2,
            feedback, sourceExists, source, "李四", false)

    private fun row(bean: CommentList): AppCommonItem19Binding {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = CommentDetailAdapter(canComment = true, canLike = true, contentType = 4).apply { setList(listOf(bean)) }
        }
        // Inserted at index 0, so popups opened later stay the last child that popup() looks for.
        activity.findViewById<FrameLayout>(android.R.id.content).addView(list, 0)
        // Waits until the single row has been laid out.
        waitFor { list.childCount == 1 }
        return AppCommonItem19Binding.bind(list.getChildAt(0))
    }

    @Test
    fun aSignedInUsersCommentReachesTheServerAndRunsTheAction() {
        signIn()
        var done = false
        BottomToolViewHelper(activity, "a1", "诉求", 4).showCommentInput(ThemeStyle.LIGHT) { done = true }
        val popup = popup()!!
        // The counter shows the current length over the 200 limit.
        assertEquals("0/200", popup.textLength.text.toString())
        popup.input.setText("ok")
        assertEquals("2/200", popup.textLength.text.toString())
        // A two-character text does not enable commit.
        assertFalse(popup.btnCommit.isEnabled)
        send("很好的建议")
        waitFor { done }
        // The first stored comment carries the text, the content id, the source name and the
        // signed-in user.
        val posted = backend.comments[0]
        assertEquals(listOf("很好的建议", "a1", "诉求", "u1"), listOf("content", "contentId", "sourceName", "userId").map { posted[it] })
        assertEquals("评论成功，审核通过后展示", ShadowToast.getTextOfLatestToast())
        // The popup closes after a successful post.
        assertNull(popup())
    }

    @Test
    fun blankTextBlankContentAndNoUserPostNothing() {
        signIn()
        val helper = BottomToolViewHelper(activity, "a1", "诉求", 4)
        helper.showCommentInput(ThemeStyle.DARK) { }
        // Whitespace alone counts as empty.
        send("   ")
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())
        // A blank content id gives the same message, even with real text.
        BottomToolViewHelper(activity, " ", "诉求", 4).showCommentInput(ThemeStyle.LIGHT) { }
        // Resetting makes sure the next message comes from the second send.
        ShadowToast.reset()
        send("很好的建议")
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast())

        // Clearing the stored user signs out.
        app.getSharedPreferences("user_saved", 0).edit().clear().commit()
        val lost = mutableListOf<String?>()
        defaultNavigationCallback(object : NavigationCallback() {
            override fun onLost(navigator: Navigator, requestCode: Int) { lost += navigator.url }
        })
        helper.showCommentInput(ThemeStyle.LIGHT) { }
        send("很好的建议")
        // Without a user, the send goes to the login route and nothing reaches the backend.
        assertEquals(listOf("/login/LoginActivity"), lost)
        assertEquals(0, backend.comments.size)
    }

    @Test
    fun aCommentRowShowsItsRulesAndRepliesLikesThroughTheServer() {
        signIn()
        val row = row(comment())
        // The name is drawn in the color_E03131 resource.
        assertEquals(app.getColor(com.welmenia.media.style.R.color.color_E03131), row.commentName.currentTextColor)
        // The time field shows the IP region.
        assertEquals("IP 四川", row.tvCommentTime.text.toString())
        assertEquals(View.VISIBLE, row.commentTvTop.visibility)
        // Status 2 hides the status label.
        assertEquals(View.GONE, row.commentStatus.visibility)
        // The quote joins the quoted author and the source text.
        assertEquals("@李四：原评论", row.tvFeedback.text.toString())

        val likes = mutableListOf<EventLikeModel>()
        LiveEventBus.get("like_done", EventLikeModel::class.java).observeForever { likes += it }
        row.llLike.performClick()
        waitFor { likes.isNotEmpty() }
        // The server's answer is c9, liked, with a count of 1.
        assertEquals(EventLikeModel("c9", true, 1), likes[0])

        row.tvCommentReply.performClick()
        send("同意你的看法")
        waitFor { backend.comments.size == 1 }
        val reply = backend.comments[0]
        // A reply to c9 uses c9 as both top and parent and addresses the comment's author, u2.
        assertEquals(listOf("c9", "c9", "u2"), listOf("topId", "parentId", "feedbackUserId").map { reply[it] })
    }

    @Test
    fun pendingCommentsOfTheAuthorAndQuotedSources() {
        // Signs in as the comment's author, so the pending comment is shown to them.
        signIn("u2")
        // Status 1 is the pending case.
        val pending = row(comment(statusId = 1))
        assertEquals(View.VISIBLE, pending.commentStatus.visibility)
        assertEquals("审核中", pending.commentStatus.text.toString())
        assertEquals(View.GONE, pending.llLike.visibility)
        // Pending comments open no reply popup.
        pending.tvCommentReply.performClick()
        assertNull(popup())
        // A missing source shows 该评论已删除 in place of the quote.
        assertEquals("该评论已删除", row(comment(sourceExists = false)).tvFeedback.text.toString())
        // An empty source, or feedback set to false, hides the quote block.
        assertEquals(View.GONE, row(comment(source = "")).liFeedback.visibility)
        assertEquals(View.GONE, row(comment(feedback = false)).liFeedback.visibility)
    }

    @Test
    fun collectHandsBackTheServersState() {
        var collected: Boolean? = null
        // The callback receives the collected state that the server returns.
        BottomToolViewHelper(activity, "a1", "诉求", 4).collect(true) { collected = it }
        waitFor { collected == true }
        BottomToolViewHelper(activity, "a1", "诉求", 4).collect(false) { collected = it }
        waitFor { collected == false }
        // A null content id runs no callback within the 300 ms idle.
        BottomToolViewHelper(activity, null, "诉求", 4).collect(true) { collected = it }
        idleFor(300)
        // collected still holds the false from the previous call.
        assertFalse(collected!!)
    }
}
