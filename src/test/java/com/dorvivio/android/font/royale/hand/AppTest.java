/*
 * Runs the app's activities under Robolectric and checks their effects through shadows: started
 * intents, toasts, drawer state, typefaces and web view history. Helpers build activities, fire
 * drawer items, let the drawer animation finish and wait on background work. await polls because
 * AsyncTask work runs on real threads, while its results wait on the main looper until the test
 * idles it.
 */
package com.dorvivio.android.font.royale.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvivio.android.font.royale.hand.fragment.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import example.fonts.FontsExample;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Runs the main looper while background work goes on, until done or 5 s have passed. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 50 times, sleeping 100 ms and then idling the main looper so that results
        // posted by background tasks are delivered; it stops as soon as done holds.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent launch() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static MainActivity main() {
        return buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fires the item as a drawer tap would and takes the intent it started; each call consumes
     * that intent.
     */
    private static Intent nav(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Runs 60 frames of 16 ms, about one second, calling computeScroll each time so the drawer's
     * slide animation reaches its end before its state is read.
     */
    private static boolean settledOpen(DrawerLayout drawer) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.START);
    }

    private static void assertFont(String asset, Typeface typeface) {
        // The shadow typeface keeps the asset path it was created from as its family name, so the
        // path shows which file was loaded.
        assertEquals(asset, shadowOf(typeface).getFontDescription().getFamilyName());
    }

    private static WebView web(PrivacyActivity privacy) {
        return (WebView) ((ViewGroup) privacy.findViewById(R.id.webViewSuite)).getChildAt(0);
    }

    @Test
    public void splashHandsOverToMain() throws Exception {
        // Runs the launcher's splash until it finishes itself; by then it must have started
        // MainActivity and filled the bar, which SplashLoadTask does on its fifth step.
        assertEquals(SplashActivity.class.getName(), launch().getComponent().getClassName());
        SplashActivity splash = buildActivity(SplashActivity.class, launch()).setup().get();
        await(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        ProgressBar bar = splash.findViewById(R.id.activity_splash_progress_bar);
        assertEquals(bar.getMax(), bar.getProgress());
    }

    @Test
    public void fontListShowsTheShippedFontsAndATapPreviewsOne() {
        MainActivity main = main();
        ListView list = ((ListFragment) main.getSupportFragmentManager().findFragmentByTag("fragment")).getListView();
        String[] fonts = {"DejaVuSans-ExtraLight.ttf", "DejaVuSansMono.ttf", "DejaVuSerif.ttf"};
        assertEquals(fonts.length, list.getAdapter().getCount());
        for (int i = 0; i < fonts.length; i++) {
            // Calling the adapter with no recycled view runs FontListFragment's getView, which
            // sets each row's typeface from the path checked below.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(fonts[i], row.getText().toString());
            assertFont("fonts/" + fonts[i], row.getTypeface());
        }

        shadowOf(list).performItemClick(1);
        PreviewActivity preview = buildActivity(PreviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView sample = (TextView) preview.getSupportFragmentManager().findFragmentByTag("fragment").getView();
        assertEquals(preview.getString(R.string.preview_sample), sample.getText().toString());
        assertFont("fonts/DejaVuSansMono.ttf", sample.getTypeface());
    }

    @Test
    public void previewsShowTheInterstitialAtMostSevenTimes() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PreviewActivity.class).putExtra(PreviewFragment.EXTRA_FONT, "fonts/DejaVuSerif.ttf");
        // Recreating the first preview, as on a configuration change, must not count a second
        // show; seven more previews, eight in all, must stop the count at 7.
        buildActivity(PreviewActivity.class, intent).setup().recreate();
        assertEquals(1, app.getShowCount());
        for (int i = 0; i < 7; i++) {
            buildActivity(PreviewActivity.class, intent).setup();
        }
        assertEquals(7, app.getShowCount());
    }

    @Test
    public void drawerItemsStartSettingsStoreAndMailAndCloseTheDrawer() {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        Intent settings = nav(main, R.id.nav_set_font);
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, settings.getAction());
        // getFlags is compared whole, so NEW_TASK must be the only flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
        // After an item the drawer must have closed once its animation has run.
        assertFalse(settledOpen(drawer));

        Intent rate = nav(main, R.id.nav_rate_me);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(), rate.getDataString());

        Intent mail = nav(main, R.id.nav_help_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
    }

    @Test
    public void homeOpensTheDrawerAndBackClosesItThenExitsOnASecondPressWithin2s() throws Exception {
        MainActivity main = main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(settledOpen(drawer));
        main.onBackPressed();
        assertFalse(settledOpen(drawer));
        assertEquals(0, ShadowToast.shownToastCount());

        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 s lets the 2 s window lapse, so the next press shows the hint again, two
        // toasts in all, and only the press after that finishes.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void otherAppsShowsEveryListedAppAndOpensItsPlayAddress() throws Exception {
        // Serves the app list and thumbnails over loopback; start() does nothing when the server
        // is already running.
        FontsExample.start();
        OtherApps others = buildActivity(OtherApps.class, nav(main(), R.id.nav_other_apps)).setup().get();
        GridView grid = others.findViewById(R.id.gridView);
        await(() -> grid.getAdapter() != null);
        assertFalse(others.progressDialog.isShowing());
        String[] names = {"Serif Fonts", "Mono Fonts", "Plain Fonts"};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.app_name)).getText().toString());
        }
        ImageView thumb = grid.getAdapter().getView(0, null, grid).findViewById(R.id.app_thumb);
        // A fresh cell starts its thumbnail download; a drawable appearing shows that the loopback
        // fetch, the decode and the tag check all passed.
        await(() -> thumb.getDrawable() != null);

        grid.getAdapter().getView(1, null, grid).performClick();
        Intent play = shadowOf(others).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.mono", play.getDataString());
    }

    @Test
    public void otherAppsWithTheServerDownShowsAnEmptyGrid() throws Exception {
        FontsExample.start();
        // Starting and then stopping leaves the https handler in place with nothing listening, so
        // the fetch fails instead of reaching a network.
        FontsExample.stop();
        ArrayList<Runnable> held = new ArrayList<>();
        // Holds background work instead of running it, so the first OtherApps can be destroyed
        // before its fetch runs.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        assertFalse(buildActivity(OtherApps.class).setup().destroy().get().progressDialog.isShowing());
        // Runs the held fetch after its activity is gone; this must not throw.
        held.get(0).run();
        ShadowPausedAsyncTask.reset();
        OtherApps others = buildActivity(OtherApps.class).setup().get();
        GridView grid = others.findViewById(R.id.gridView);
        await(() -> grid.getAdapter() != null);
        // The failed fetch must still give the grid an adapter, one with no cells.
        assertEquals(0, grid.getAdapter().getCount());
        assertFalse(others.progressDialog.isShowing());
    }

    @Test
    public void privacyStepsBackThroughItsPagesThenClosesAndAPdfClosesIt() {
        Intent intent = nav(main(), R.id.nav_privacy);
        PrivacyActivity privacy = buildActivity(PrivacyActivity.class, intent).setup().get();
        String policy = "https://fonts.example/privacy.html";
        assertEquals(policy, shadowOf(web(privacy)).getLastLoadedUrl());
        // Robolectric's WebView doesn't navigate, so history is pushed by hand: the policy page,
        // then the terms page as the current one.
        shadowOf(web(privacy)).pushEntryToHistory(policy);
        shadowOf(web(privacy)).pushEntryToHistory("https://fonts.example/terms.html");
        // One back press returns to the policy page and keeps the activity open; the next finds
        // nothing to go back to and finishes it.
        privacy.onBackPressed();
        assertEquals(policy, web(privacy).getUrl());
        assertFalse(privacy.isFinishing());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());

        privacy = buildActivity(PrivacyActivity.class, intent).setup().get();
        String pdf = "https://fonts.example/policy.pdf";
        // Calling the WebViewSuite client directly with a .pdf address must report it handled,
        // start a viewer for it and, through the PDF callback, close the activity.
        assertTrue(shadowOf(web(privacy)).getWebViewClient().shouldOverrideUrlLoading(web(privacy), pdf));
        assertEquals(pdf, shadowOf(privacy).getNextStartedActivity().getDataString());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void crashOpensTheLogWhichMailsExactlyItsText() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        SecurityManager before = System.getSecurityManager();
        // Allows everything but exit, which throws, so an exit by the crash handler becomes a
        // SecurityException caught below instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // An exception with a cause, so the log must show the outer type and message and the
            // inner exception in the trace.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("outer", new IOException("inner")));
        } catch (SecurityException exited) {
        } finally {
            System.setSecurityManager(before);
        }
        CrashLogActivity log = buildActivity(CrashLogActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        String text = ((TextView) log.findViewById(R.id.crash_log_tv_info)).getText().toString();
        // The labels use a full-width colon, so these strings must match it exactly.
        assertTrue(text, text.contains("Exception type：\njava.lang.IllegalStateException\n"));
        assertTrue(text, text.contains("Exception info：\nouter\n"));
        assertTrue(text, text.contains("java.io.IOException: inner"));

        shadowOf(log).clickMenuItem(R.id.action_send);
        Intent mail = shadowOf(log).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

        Toolbar toolbar = log.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child; clicking it must finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(log.isFinishing());
    }
}
