package com.zenrolia.win2win;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import app.api.ApiHost;
import server.ApiServer;

/**
 * The program's start as a user sees it, in Robolectric: the stand-in server on a free port, the
 * real App, then the launcher activity the manifest names, the main looper run until the launch
 * screen has moved on. Prints the activity and fragments on screen and writes a PNG of it
 * (-Dwin2win.png, default target/launch.png). Run: mvn -q test -Dtest=LaunchRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {

    static {
        // Retrofit posts its callbacks to the main looper only on "Dalvik" (as on a device).
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void run() throws Exception {
        java.util.logging.Logger.getLogger(okhttp3.OkHttpClient.class.getName()).setLevel(java.util.logging.Level.WARNING);
        ApiServer server = new ApiServer(0, Paths.get(ApiServer.DATA));
        System.setProperty(ApiHost.PROPERTY, "http://127.0.0.1:" + server.port());
        try {
            Intent launcher = App.context.getPackageManager().getLaunchIntentForPackage(App.context.getPackageName());
            Activity launch = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
            Intent next = null;
            for (long deadline = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < deadline; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(launch).getNextStartedActivity();
            }
            Activity shown = next == null ? launch
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("activity: " + shown.getClass().getName());
            if (shown instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
                    if (f.isResumed()) System.out.println("fragment: " + f.getClass().getName());
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        if (child.isResumed()) System.out.println("fragment: " + child.getClass().getName());
                    }
                }
            }

            View root = shown.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String png = System.getProperty("win2win.png", "target/launch.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + png);
        } finally {
            System.clearProperty(ApiHost.PROPERTY);
            server.stop();
        }
    }
}
