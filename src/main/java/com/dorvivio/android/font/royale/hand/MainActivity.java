/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a content frame that starts with
 * the font list. onCreate sets the layout before setupViews looks up the toolbar, drawer and
 * navigation view, so those lookups find their views. Drawer items either swap the fragment in the
 * content frame or launch other screens and intents, and the toolbar home button opens the drawer.
 * Back first closes an open drawer, and otherwise needs two presses within two seconds to finish.
 * Each resume asks AdHelper to show an ad.
 */
package com.dorvivio.android.font.royale.hand;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.dorvivio.android.font.royale.hand.fragment.FontListFragment;
import com.dorvivio.android.font.royale.hand.util.AdHelper;
import com.dorvivio.android.font.royale.hand.util.Mailer;

public class MainActivity extends AppCompatActivity {

  private Toolbar toolbar;
  /**
   * Same object as the activity, kept so the anonymous drawer listener can pass it to Mailer.
   */
  private Context context;
  private void setupViews(){
    this.toolbar = findViewById(R.id.toolbar);
    this.setSupportActionBar(this.toolbar);
    this.context = this;

    // Set up the ActionBar
    final ActionBar ab = getSupportActionBar();
    ab.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setDisplayShowHomeEnabled(true);
    ab.setHomeButtonEnabled(true);

    // Set up navigation drawer
    drawerLayout = findViewById(R.id.drawer_layout);
    final NavigationView navigationView = findViewById(R.id.nav_view);
    if (null != navigationView) {
      setupNavigation(navigationView);

      Resources r = getResources();
      // Colors line up by index with the state sets below: checked and pressed items get the
      // primary color, and the empty state set, which matches any state, gives black to the rest.
      // Order matters because the first matching set wins.
      final int[] colors = {r.getColor(R.color.primary), r.getColor(R.color.primary), Color.BLACK};
      int[][] states = new int[][]{
          new int[]{android.R.attr.state_checked},
          new int[]{android.R.attr.state_pressed},
          new int[]{}
      };
      ColorStateList csl = new ColorStateList(states, colors);
      navigationView.setItemTextColor(csl);
    }

    //Set up first fragment
    Fragment fragment = new FontListFragment();

    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.main_activity_content_frame, fragment, "fragment")
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .commit();
  }
  private DrawerLayout drawerLayout;
  /**
   * Time of the last Back press that showed the exit hint; it starts at 0, so the first press
   * always shows the hint.
   */
  private long exitTime = 0;

  public void onBackPressed() {
    if (drawerLayout.isDrawerOpen(Gravity.START)){
      drawerLayout.closeDrawer(Gravity.START);
    }else{
      long curTime = System.currentTimeMillis();
      // Example: a hint at 10000 ms sets exitTime; a press at 11500 ms is 1500 ms later and
      // finishes, while one at 12500 ms shows the hint again and restarts the window.
      if((curTime - exitTime) > 2000){
        Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        exitTime = curTime;
      }else{
        finish();
        return;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_);
    setupViews();
  }

  private void setupNavigation(final NavigationView navigationView) {
    navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.setChecked(true);
        // The drawer closes before the switch, so every branch, including those that leave for
        // another screen, returns to a closed drawer.
        drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
          case R.id.nav_fonts_list:
            FontListFragment fontListFragment = new FontListFragment();
            showFragment(fontListFragment);
            return true;
          case R.id.nav_set_font:
            Intent setFontIntent = createSettingsIntent();
            MainActivity.this.startActivity(setFontIntent);
            return true;
          case R.id.nav_rate_me:
            Intent rateIntent = createRateIntent();
            MainActivity.this.startActivity(rateIntent);
            return true;
          case R.id.nav_help_feedback:
            Mailer.sendFeedback(context);
            return true;
          case R.id.nav_other_apps:
            startActivity(new Intent(MainActivity.this, OtherApps.class));
            return true;
          case R.id.nav_privacy:
            Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
            startActivity(intent);
            return true;

          // Returning false tells NavigationView not to show this item as the selected one.
          default:
            MainActivity.this.drawerLayout.closeDrawers();
            return false;
        }
      }
    });
  }

  private void showFragment(Fragment fragment) {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.main_activity_content_frame, fragment, "fragment")
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .commit();
  }

  private Intent createSettingsIntent() {
    Intent intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
    // The display settings screen is launched as its own task, apart from this app's back stack.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  private Intent createRateIntent() {
    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.dorvivio.android.font.royale.hand");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(uri);
    return intent;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The home icon set in setupViews is a menu icon, so pressing it opens the drawer instead
        // of navigating up.
        drawerLayout.openDrawer(Gravity.START);
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    AdHelper.init();
    AdHelper.showAd(this);
  }
}
