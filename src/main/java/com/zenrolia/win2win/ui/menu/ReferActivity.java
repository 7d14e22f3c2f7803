package com.zenrolia.win2win.ui.menu;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;

import app.refer.ReferClickListener;

/**
 * Shows the referral page with the current account's invitation code. The back button, the code
 * area and the share button all share ReferClickListener, each given its own index. The toolbar
 * serves as the action bar with its title hidden.
 */
public class ReferActivity extends AppCompatActivity {
    public final static int DEFAULT_FLAG = 0;
    public Toolbar toolbar;
    public ImageView backButton;
    public ConstraintLayout codeLayout;
    public TextView codeText;
    public Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.actionButton);
        codeLayout = findViewById(R.id.codeLayout);
        codeText = findViewById(R.id.codeText);
        shareButton = findViewById(R.id.shareButton);

        // The three listeners differ only by the index passed: 0 for the back button, 1 for the
        // code area, 2 for the share button. ReferClickListener uses that index to tell the
        // controls apart.
        backButton.setOnClickListener(new ReferClickListener(this, 0));
        codeLayout.setOnClickListener(new ReferClickListener(this, 1));
        shareButton.setOnClickListener(new ReferClickListener(this, 2));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The code is read once when the activity is created. A change to the account afterwards
        // is not shown until the activity is created again.
        codeText.setText(App.getAccount().invitationCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ReferActivity", "onDestroy");
    }
}
