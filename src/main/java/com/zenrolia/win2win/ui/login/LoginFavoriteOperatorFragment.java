/*
 * Shows a scrollable list of six built-in operators, each made of a display name and a drawable,
 * so the user can pick one and save. The view is inflated once and kept in rootView, so later
 * onCreateView calls return it with the list, adapter and listeners already wired. The adapter
 * gets the operator list and the current selectedIndex, its item events go to a CallbackDispatcher
 * bound to this fragment, and the save button goes to a ClickHandler bound to it. onResume sets
 * the host LoginActivity's back icon and title.
 */
package com.zenrolia.win2win.ui.login;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.login.callbacks.OperatorAdapter;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Operator;

import java.util.ArrayList;
import java.util.Arrays;

import app.ui.settings.CallbackDispatcher;
import app.ui.settings.ClickHandler;

public class LoginFavoriteOperatorFragment extends Fragment {

    public View rootView;

    public RecyclerView operatorList;
    public Button saveButton;
    public ProgressBar saveProgressBar;

    /**
     * Filled once at construction, and this same list object is handed to the adapter as its data.
     */
    public ArrayList<Operator> operators = new ArrayList<>(Arrays.asList(
            new Operator("Nesine", R.drawable.nesine),
            new Operator("Bilyoner", R.drawable.bilyoner),
            new Operator("Misli", R.drawable.misli),
            new Operator("Tuttur", R.drawable.tuttur),
            new Operator("Oley", R.drawable.oley),
            new Operator("Birebin", R.drawable.birebin)
    ));

    public OperatorAdapter adapter;

    /**
     * Starts at -1. The adapter gets a copy of this int when it is built, so changing the field
     * later does not change the value the adapter was given.
     */
    public int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view means the view is not inflated again and no listener or
        // adapter is registered a second time.
        if (rootView != null) {
            return rootView;
        }
        Log.d("LoginFavoriteOperatorFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_login_favorite_operator, container, false);
        ConstraintLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        operatorList = rootView.findViewById(R.id.recyclerView);
        saveButton = rootView.findViewById(R.id.saveButton);
        saveProgressBar = rootView.findViewById(R.id.saveButtonProgressBar);

        saveButton.setOnClickListener(new ClickHandler(this));

        // Tells RecyclerView that changes to the adapter's content do not change its own size, so
        // it can skip re-measuring itself.
        operatorList.setHasFixedSize(true);

        operatorList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OperatorAdapter(operators, selectedIndex, getContext());
        adapter.listener = new CallbackDispatcher(this);
        operatorList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("LoginFavoriteOperatorFragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("LoginFavoriteOperatorFragment", "onResume");

        // The cast assumes the host is a LoginActivity, and any other host throws
        // ClassCastException here before the null checks run.
        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {

            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.titleText.setText(getString(R.string.select_a_sportsbook));
        }
    }
}
