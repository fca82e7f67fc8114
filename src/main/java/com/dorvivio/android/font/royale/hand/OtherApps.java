/*
 * Lists other apps in a grid built from a JSON array fetched over the network. onCreate starts
 * LoadAppsTask, whose onPreExecute shows an indeterminate progress dialog on the UI thread.
 * doInBackground fetches the array and turns each entry into an AppItem inside appList, then
 * onPostExecute binds appList to the grid through AppGridAdapter and dismisses the dialog. The
 * fields apps, appList and progressDialog are shared between the task and the activity.
 */
package com.dorvivio.android.font.royale.hand;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;

import com.dorvivio.android.font.royale.hand.adapter.AppGridAdapter;
import com.dorvivio.android.font.royale.hand.adapter.AppItem;
import com.dorvivio.android.font.royale.hand.adapter.AppList;
import com.dorvivio.android.font.royale.hand.util.JsonFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherApps extends Activity {
    ProgressDialog progressDialog;

    JSONArray apps;

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            apps = JsonFetcher.fetchJson("https://fonts.example/apps.json");
            // A fresh list is made before parsing, so entries parsed before a JSONException still
            // reach the grid.
            appList = new AppList();

            try {
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    AppItem appItem = new AppItem();

                    // optString does not throw for a missing key, so an entry lacking a field
                    // still becomes an item.
                    appItem.setAppName(app.optString("app_name"));
                    appItem.setThumbUrl(app.optString("app_thumb_url"));
                    appItem.setPlayUrl(app.optString("app_play_url"));

                    appList.add(appItem);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Setting the Adapter with the GridView
            GridView gridView = findViewById(R.id.gridView);

            // Runs on the UI thread after doInBackground returns, which is where views may be
            // touched.
            gridView.setAdapter(new AppGridAdapter(OtherApps.this, OtherApps.this.appList));

            progressDialog.dismiss();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(OtherApps.this);

            //noinspection deprecation
            progressDialog.setIndeterminateDrawable(
                    getResources().getDrawable(R.drawable.circular_progress_bar)
            );
            progressDialog.setIndeterminate(true);

            progressDialog.setMessage(getResources().getString(R.string.loading));
            progressDialog.show();
        }

    }

    AppList appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_apps);
        new OtherApps.LoadAppsTask().execute();
    }

    @Override
    protected void onDestroy() {
        // Leaving while loading must not leak the dialog.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
