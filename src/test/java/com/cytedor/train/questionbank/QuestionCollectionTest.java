/*
 * Collects three questions by calling RemoteApiClient directly and checks that each reply has
 * status 1. It then opens the collection screen from the Me tab. The screen must list the
 * categories of those questions and leave out 数量关系. Two categories are opened into
 * WrongTopicDetailActivity, and in the second one 查看解析 reveals a question's analysis.
 */
package com.cytedor.train.questionbank;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.find;
import static com.cytedor.train.UiTestSupport.logIn;
import static com.cytedor.train.UiTestSupport.openCategory;
import static com.cytedor.train.UiTestSupport.openFromMe;
import static com.cytedor.train.UiTestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cytedor.train.R;
import com.cytedor.train.api.RemoteApiClient;
import com.cytedor.train.plugin.TabHostActivity;
import com.cytedor.train.server.LocalServer;
import com.cytedor.train.util.ButtonClickUtils;
import com.cytedor.train.wrongtopic.WrongTopicDetailActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The collection of questions: categories, then the questions with their analysis. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCollectionTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty("train.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("train.server");
        server.stop();
    }

    @Test
    public void showsTheCollectedQuestionsWithTheirAnalysis() throws Exception {
        logIn();
        // Each reply is parsed as a JSON object. A status other than 1 stops the test before any
        // screen is opened, since the screens depend on these collections.
        assertEquals(1, new JSONObject(request(cb -> RemoteApiClient.collectQuestion(3001, cb))).getInt("status"));
        assertEquals(1, new JSONObject(request(cb -> RemoteApiClient.collectQuestion(3009, cb))).getInt("status"));
        assertEquals(1, new JSONObject(request(cb -> RemoteApiClient.collectQuestion(5003, cb))).getInt("status"));

        TabHostActivity collection = openFromMe(R.id.tv_collection, CollectionFragment.class.getName());
        View root = collection.getWindow().getDecorView();
        assertTrue(awaitText(root, "言语理解与表达"));
        assertTrue(awaitText(root, "判断推理"));
        // None of the three collected questions falls in 数量关系, so no view may carry that name.
        assertNull(find(root, "数量关系"));
        // a past-paper question of its own category
        assertTrue(awaitText(openCategory(root, "成语辨析").getWindow().getDecorView(), "下列成语使用恰当的一项是"));

        // openCategory returns the detail activity started for that category, and its own decor
        // view is searched below.
        WrongTopicDetailActivity detail = openCategory(root, "判断推理");
        View page = detail.getWindow().getDecorView();
        assertTrue(awaitText(page, "所有的鸟都会飞"));
        ButtonClickUtils.clearClickRecord();   // the app ignores a second tap within 800 ms
        // Old intents are dropped so that whatever the 查看解析 tap starts is not confused with the
        // earlier category starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        find(page, "查看解析").performClick();
        assertTrue(awaitText(page, "并非所有的鸟都会飞"));   // its analysis
    }
}
