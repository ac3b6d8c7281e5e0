/*
 * Checks the app's start under Robolectric against the stub server: the splash decision, the guide
 * pages, the main tabs and the update dialog. startFromLauncher resolves the launcher intent,
 * builds the splash and waits for whichever screen it starts, so one test can call it more than
 * once to see how stored flags change the next start. The splash cases are set up by changing stub
 * settings, making a request fail, or stopping the server. The update tests launch MainActivity
 * and wait for its dialog. findWebView digs the WebView out of the download page.
 */
package com.eldedor.qileji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.eldedor.qileji.stub.StartApi;
import com.eldedor.qileji.stub.StubServer;
import com.eldedor.qileji.ui.fragment.HomeFragment;
import com.eldedor.qileji.ui.fragment.LotteryFragment;
import com.eldedor.qileji.ui.fragment.MeFragment;
import com.eldedor.qileji.upload.UploadWebViewActivity;
import com.eldedor.qileji.utils.SPHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash decision, guide and main tabs with the update check. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestSupport {

    private Intent startFromLauncher() throws Exception {
        // The launcher intent must resolve to SplashActivity, so the tests start the app the way
        // the home screen does.
        Intent launcher = launcherIntent();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Waits up to 10000 ms for the splash to start its next screen; null would mean it started
        // nothing.
        Intent next = waitForStarted(10000);
        assertNotNull("the splash opened nothing", next);
        // The splash must have finished itself, unless the next screen is a HomeActivity.
        assertTrue(splash.isFinishing() || next.getComponent().getClassName().endsWith("HomeActivity"));
        return next;
    }

    @Test
    public void splashOpensTheGuideOnTheFirstRunAndMainAfter() throws Exception {
        // The first run opens the guide and stores isFirstLogin as true. The second start in the
        // same test reads that flag and goes to MainActivity.
        assertEquals(GuideActivity.class.getName(), startFromLauncher().getComponent().getClassName());
        assertTrue(SPHelp.getBooleanData("isFirstLogin"));
        assertEquals(MainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheCalculatorWhenTheServerSaysSo() throws Exception {
        // A FACE setting of "0" sends the splash to the calculator's HomeActivity instead of the
        // lottery app.
        server.settings.put(StartApi.FACE, "0");
        assertEquals(com.eldedor.qileji.calculator.activity.HomeActivity.class.getName(),
                startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheCalculatorWhenTheServerCannotBeReachedOrSendsNoCode() throws Exception {
        // The 140018 handler answers with an ApiError whose code is null, so the splash gets a
        // reply with no code.
        server.on("140018", request -> {
            throw new StubServer.ApiError(null, "系统异常");
        });
        assertEquals(com.eldedor.qileji.calculator.activity.HomeActivity.class.getName(),
                startFromLauncher().getComponent().getClassName());
        // With the stub stopped, the request fails outright, and the splash still falls back to
        // the calculator.
        server.stop();
        assertEquals(com.eldedor.qileji.calculator.activity.HomeActivity.class.getName(),
                startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void guideShowsThreePagesAndItsLastButtonOpensMain() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        View access = guide.findViewById(R.id.guide_access);
        // The adapter has three pages, so index 2 below is the last one.
        assertEquals(3, pager.getAdapter().getCount());
        // After moving to the last page, the access button must be visible.
        pager.setCurrentItem(2);
        settle(100);
        assertEquals(View.VISIBLE, access.getVisibility());
        access.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Opening MainActivity from the guide also finishes the guide, so back does not return to
        // it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainTabsSwitch() throws Exception {
        MainActivity main = launch(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        settle(100);
        // Each tab's fragment is found by its tag, with a settle after each tap so the tab host
        // can commit the switch.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("homeTab") instanceof HomeFragment);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        settle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("lotteryTab") instanceof LotteryFragment);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        settle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("meTab") instanceof MeFragment);
    }

    @Test
    public void optionalUpdateOffersTheDownloadPage() throws Exception {
        // UPDATE_SIGN "1" asks for an optional update, and the version name gives the offered
        // version.
        server.settings.put(StartApi.UPDATE_SIGN, "1");
        server.settings.put(StartApi.UPDATE_VERSION_NAME, "1.1.0");
        launch(MainActivity.class);
        // The dialog comes from an asynchronous check, so the test polls until one is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvDialogCancle).getVisibility());
        // The dialog stores the update URL in SPHelp under url before any button is pressed.
        assertEquals(server.settings.get(StartApi.UPDATE_URL), SPHelp.getData("url"));
        dialog.findViewById(R.id.tvUpdateNow).performClick();
        UploadWebViewActivity page = opened(UploadWebViewActivity.class);
        WebView web = findWebView(page.getWindow().getDecorView());
        // The download page's WebView must have loaded exactly the URL the server sent.
        assertEquals(server.settings.get(StartApi.UPDATE_URL), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() throws Exception {
        // UPDATE_SIGN "2" forces the update: the dialog cannot be cancelled, and its cancel button
        // is gone.
        server.settings.put(StartApi.UPDATE_SIGN, "2");
        launch(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvDialogCancle).getVisibility());
    }

    /**
     * Depth-first search that returns the first WebView in pre-order, or null when the tree holds
     * none.
     */
    private static WebView findWebView(View view) {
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
