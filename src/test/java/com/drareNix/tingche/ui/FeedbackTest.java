/*
 * Covers two feedback screens, each opened directly by intent rather than by navigating to it. The
 * suggestion test logs a user in, checks that an empty submit only shows a toast, then submits
 * text and expects one Idea in the server's Shares part carrying the user's id and name. The
 * goods-comment test builds a transaction record from JSON and hands it over through
 * IntentObjectPool under the key record. It then checks that the stored GoodsComment carries the
 * record's goods ids and the typed text.
 */
package com.drareNix.tingche.ui;

import android.content.Intent;
import android.widget.EditText;

import com.drareNix.tingche.R;
import com.drareNix.tingche.TestBackend;
import com.drareNix.tingche.mode.bean.OrderBean;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.ShareApi;
import backend.State;

import static com.drareNix.tingche.TestBackend.app;
import static com.drareNix.tingche.TestBackend.click;
import static com.drareNix.tingche.TestBackend.toast;
import static com.drareNix.tingche.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

/** The feedback forms: a user's suggestion (CommentActivity) and a comment on goods (OrderCommentActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends TestBackend.Case {

    /**
     * Both tests read their results from this part of the server state.
     */
    private ShareApi.Shares shares;

    @Before
    public void setUp() {
        shares = server.state().part(ShareApi.Shares.class);
    }

    @Test
    public void aSuggestionIsStoredWithItsUserAndAnEmptyOneIsNotSent() {
        State.User user = server.state().addUser("13900000120");
        user.username = "赵六";
        TestBackend.login(user);
        CommentActivity comment = TestBackend.open(CommentActivity.class, new Intent(app(), CommentActivity.class));
        // The toast is read without waiting, so the empty-content refusal must show synchronously.
        click(comment.findViewById(R.id.comfit));
        assertEquals("请输入反馈内容", toast());

        ((EditText) comment.findViewById(R.id.content)).setText("希望增加夜间包月");
        click(comment.findViewById(R.id.comfit));
        waitFor("the suggestion to be stored", comment::isFinishing);
        assertEquals("提交成功", toast());
        assertEquals(1, shares.ideas.size());
        ShareApi.Idea idea = shares.ideas.get(0);
        assertEquals(user.hyid, idea.hyid);
        assertEquals("赵六", idea.username);
        assertEquals("希望增加夜间包月", idea.content);
    }

    @Test
    public void aCommentOnGoodsIsPostedToTheMainAddressAndStored() {
        // The record is built through the app's own JSON parser with only goodsId and goodsUnitId
        // set, and these two values are what the test expects to reach the server.
        OrderBean.TransactionRecord record = (OrderBean.TransactionRecord) GsonUtils.getInstance()
                .parseGetObjResult("{\"goodsId\":\"G100\",\"goodsUnitId\":\"U7\"}", OrderBean.TransactionRecord.class);
        Intent intent = new Intent(app(), OrderCommentActivity.class);
        // The key must be the one OrderCommentActivity reads its record from.
        IntentObjectPool.putObjectExtra(intent, "record", record);
        OrderCommentActivity comment = TestBackend.open(OrderCommentActivity.class, intent);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("包装完好");
        click(comment.findViewById(R.id.sendBtu));

        // The screen finishing marks that the comment has been sent, and only then is
        // shares.comments read.
        waitFor("the comment to be stored", comment::isFinishing);
        ShareApi.GoodsComment stored = shares.comments.get(0);
        assertEquals("G100", stored.goodsId);
        assertEquals("U7", stored.goodsUnitId);
        assertEquals("包装完好", stored.evaluateContent);
    }
}
