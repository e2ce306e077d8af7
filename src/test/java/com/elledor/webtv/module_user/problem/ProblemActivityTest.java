/*
 * Opens the common problems page and the clause page through their routes and checks the address
 * each one's web view last loaded. Only the backend is started; this class does no fresh start.
 */
package com.elledor.webtv.module_user.problem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import com.elledor.module_home.AppRun;
import com.elledor.webtv.module_user.login.ClauseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The common problems and the clause pages load their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        AppRun.backend();
    }

    @Test
    public void problemsAndClauseLoadTheirPages() throws Exception {
        ProblemActivity problems = AppRun.open(AppRun.route("/users/commonProblem", new Bundle()));
        // Only the end of the address is compared, so the check holds whatever base address the
        // page puts before it.
        assertTrue(shadowOf(problems.webView).getLastLoadedUrl().endsWith("introduceIndex/indexIn.html"));
        ClauseActivity clause = AppRun.open(AppRun.route("/users/clause", new Bundle()));
        WebView web = findWebView(clause.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("customerUse.html"));
    }

    /**
     * Searches the view tree depth-first and returns the first WebView it meets, or null if there
     * is none. The clause page's web view is reached this way, through its decor view.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
