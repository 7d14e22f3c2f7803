/*
 * Splash screen that shows a localized image and, each time it resumes, starts loading settings
 * through LaunchCallback. When App.isPlayServicesAvailable is true, it goes straight to
 * SettingsLoader. Otherwise it initializes the Huawei Mobile Services client and runs an app
 * update check. That check either shows the update client's own dialog or, when no upgrade info
 * arrives, falls through to the same settings load. showUpdateDialog is a separate public entry
 * point that opens a store page chosen by its argument.
 */
package com.zenrolia.win2win.ui.launch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

import app.api.SettingsLoader;
import app.launch.LaunchCallback;

public class LaunchActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;

    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        imageView = findViewById(R.id.onYourSideImage);

        // The image is chosen by the lang string resource. A value outside the seven listed codes
        // leaves whatever image the layout declares.
        switch (getString(R.string.lang)) {
            case "en":
                imageView.setImageResource(R.drawable.on_your_side_en);
                break;
            case "de":
                imageView.setImageResource(R.drawable.on_your_side_de);
                break;
            case "es":
                imageView.setImageResource(R.drawable.on_your_side_es);
                break;
            case "fr":
                imageView.setImageResource(R.drawable.on_your_side_fr);
                break;
            case "it":
                imageView.setImageResource(R.drawable.on_your_side_it);
                break;
            case "pt":
                imageView.setImageResource(R.drawable.on_your_side_pt);
                break;
            case "tr":
                imageView.setImageResource(R.drawable.on_your_side_tr);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LaunchActivity.class.getSimpleName(), "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(LaunchActivity.class.getSimpleName(), "onResume");
        // Runs on every resume, not only on creation, so coming back to this screen starts another
        // settings load or update check.
        if (App.isPlayServicesAvailable()) {
            SettingsLoader.loadSettings(new LaunchCallback(this, 0));
        } else {
            //HMS
            JosAppsClient appsClient = JosApps.getJosAppsClient(this);
            appsClient.init();
            Log.d(LaunchActivity.class.getSimpleName(), "init success");

            AppUpdateClient client = JosApps.getAppUpdateClient(this);
            client.checkAppUpdate(this, new CheckUpdateCallBack() {
                @Override
                public void onUpdateInfo(Intent intent) {
                    // Settings load here only when the intent is non-null and carries no
                    // ApkUpgradeInfo. A null intent, like the three empty error callbacks below,
                    // starts nothing further. Showing the update dialog also skips the settings
                    // load.
                    if (intent != null) {
                        intent.getIntExtra("status", 0);
                        Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                        if (info instanceof ApkUpgradeInfo) {
                            Log.d(LaunchActivity.class.getSimpleName(), "There is a new update");
                            client.showUpdateDialog(LaunchActivity.this, (ApkUpgradeInfo) info, false);
                        } else {
                            SettingsLoader.loadSettings(new LaunchCallback(LaunchActivity.this, 0));
                        }
                    }
                }

                @Override
                public void onMarketInstallInfo(Intent intent) {
                }

                @Override
                public void onMarketStoreError(int i) {
                }

                @Override
                public void onUpdateStoreError(int i) {
                }
            });
        }
    }

    /**
     * Shows a warning dialog with a single Update button. Store must be non-null, because equals
     * is called on it. Example: "huawei" opens the appmarket details URI for this package, and any
     * other value opens the market details URI.
     */
    public final void showUpdateDialog(String store) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.warning));
        builder.setMessage(getString(R.string.a_new_update_is_available));
        builder.setPositiveButton(getString(R.string.Update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (store.equals("huawei")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.zenrolia.win2win"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zenrolia.win2win"));
                    startActivity(intent);
                }
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }
}
