package com.veldevio.shoppingguide.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.veldevio.shoppingguide.ui.activity.IndexActivity;
import com.veldevio.shoppingguide.ui.activity.SearchActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the API stand-in on a free port, points the app at it, starts
 * a screen under Robolectric, lets it load and prints the texts it shows, top to bottom. Not a test:
 * its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start(0, Paths.get(System.getProperty("launch.data", "stubs/server/sample-data.json")));
        System.setProperty("api.base.url", server.baseUrl());
        Intent intent = new Intent();
        if (System.getProperty("launch.cid") != null) {
            intent.putExtra("push_cid", System.getProperty("launch.cid"));
        }
        intent.putExtra(SearchActivity.EXTRA_ALL, Boolean.getBoolean("launch.all"));
        Activity activity = Robolectric.buildActivity(screen(), intent).setup().get();
        String tab = System.getProperty("launch.tab");
        if (tab != null) {
            activity.findViewById(activity.getResources().getIdentifier("tv_tab_" + tab, "id", activity.getPackageName())).performClick();
        }
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Collections.sort(texts, new Comparator<TextView>() {
            @Override
            public int compare(TextView a, TextView b) {
                int[] pa = new int[2], pb = new int[2];
                a.getLocationOnScreen(pa);
                b.getLocationOnScreen(pb);
                return pa[1] != pb[1] ? pa[1] - pb[1] : pa[0] - pb[0];
            }
        });
        System.out.println("== " + activity.getClass().getSimpleName() + " (API stand-in at " + server.baseUrl() + ")");
        for (TextView text : texts) {
            System.out.println(text.getText());
        }
        server.stop();
    }

    private static Class<? extends Activity> screen() throws ClassNotFoundException {
        String name = System.getProperty("launch.screen", "IndexActivity");
        return Class.forName(IndexActivity.class.getPackage().getName() + "." + name).asSubclass(Activity.class);
    }

    private static void collect(View view, List<TextView> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
