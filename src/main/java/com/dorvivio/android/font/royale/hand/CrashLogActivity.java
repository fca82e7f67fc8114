/*
 * Shows a crash report for a throwable passed in the launching intent and lets the user email it.
 * onCreate reads the throwable from the "e" extra, which MyApp puts there when the app crashes. It
 * builds a plain-text report of device details, local time, exception type, message and stack
 * trace, shows it in a TextView and keeps it in logText. The send menu item, handled by either
 * menu callback, hands that same text to Mailer as the email body.
 */
package com.dorvivio.android.font.royale.hand;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dorvivio.android.font.royale.hand.common.NavigationClickListener;
import com.dorvivio.android.font.royale.hand.util.AppInfo;
import com.dorvivio.android.font.royale.hand.util.Mailer;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.joda.time.LocalDateTime;

public class CrashLogActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    protected TextView logView;
    protected Toolbar toolbar;

    /**
     * Full report text, filled once in onCreate and reused as the email body, so the send handlers
     * depend on onCreate having run.
     */
    private String logText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_log);
        this.toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.logView = findViewById(R.id.crash_log_tv_info);
        final ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeButtonEnabled(true);
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // Key "e" must match the one used by MyApp.uncaughtException; the extra is deserialized
        // back into the Throwable.
        Throwable error = (Throwable) getIntent().getSerializableExtra("e");
        StringBuilder sb = new StringBuilder();
        sb.append("Device manufacturer：\n").append(Build.MANUFACTURER+"\n\n");
        sb.append("Phone model：\n").append(Build.MODEL + "\n\n");
        sb.append("Android version：\n").append(Build.VERSION.RELEASE + "\n\n");
        sb.append("Local time：\n").append(new LocalDateTime() + "\n\n");
        sb.append("Exception type：\n").append(error.getClass().getName() + "\n\n");
        sb.append("Exception info：\n").append(error.getMessage() + "\n\n");
        sb.append("Exception stack：\n");
        // printStackTrace writes into the StringWriter through the PrintWriter, and closing the
        // PrintWriter flushes it before the text is read.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        error.printStackTrace(pw);
        pw.close();
        sb.append(sw.toString());
        logText = sb.toString();
        this.logView.setText(logText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_topic, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        // Here the subject is built from the app name at runtime, while onOptionsItemSelected uses
        // a fixed name; both send logText.
        if (id == R.id.action_send) {
            Mailer.sendEmail(this, "feedback@mail.example",
                    AppInfo.getAppName(this) + "-v1.0.0 (build-1) Crash Log", logText);
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_send) {
            Mailer.sendEmail(this, "feedback@mail.example",
                    "Hand Fonts-v1.0.0 (build-1) Crash Log", logText);
            return true;
        }

        return false;
    }
}
