/*
 * Checks the essay bank screen against one LocalServer per class: categories load, a category tap
 * narrows the list to its questions, and a question tap shows its material and question text.
 */
package com.cytedor.train.questionbank.essaybank;

import static com.cytedor.train.UiTestSupport.awaitText;
import static com.cytedor.train.UiTestSupport.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cytedor.train.Global;
import com.cytedor.train.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The essay bank, categories, a category's list, a question with its materials and answer. */
@RunWith(RobolectricTestRunner.class)
public class EssayBankActivityTest {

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
    public void categoriesListAndDetail() throws Exception {
        // A token for a seeded user is issued by the store and saved as the access token, skipping
        // the login screen.
        Global.putString("accessToken", server.store().issueToken(server.store().findUser("13800000001")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EssayBankActivity.class);
        EssayBankActivity activity = Robolectric.buildActivity(EssayBankActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // awaitText polls the window for text that arrives from the server.
        assertTrue(awaitText(root, "归纳概括"));
        assertTrue(awaitText(root, "综合分析"));

        click(root, "归纳概括");
        assertTrue(awaitText(root, "概括给定资料中基层治理的主要做法"));
        assertTrue(awaitText(root, "概括乡村振兴中遇到的问题"));
        // a question of the other category is not in this list
        assertFalse(awaitText(root, "谈谈你对“绣花功夫”的理解", 30));

        // The question's material and text are then found in this same activity's window.
        click(root, "概括乡村振兴中遇到的问题");
        assertTrue(awaitText(root, "某村青壮年外出务工"));
        assertTrue(awaitText(root, "概括该村发展中存在的问题"));
    }
}
