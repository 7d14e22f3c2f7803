/*
 * Lists operators requested through OperatorApi2.getOperators and lets the user pick one and save.
 * The list starts empty and is given to the adapter before the request is sent. Adapter item
 * events and the request result both go to LoginOperatorCallback instances, told apart by 0 and 1.
 * The save button uses a ClickHandler bound to this fragment. Because the view is cached, the
 * request is sent only on the first onCreateView of each fragment instance.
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

import callbacks.LoginOperatorCallback;
import app.login.callbacks.OperatorAdapter;

import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Operator;

import java.util.ArrayList;

import app.api.OperatorApi2;

import app.ui.settings.ClickHandler;

public class LoginOperatorFragment extends Fragment {

    public View rootView;

    public RecyclerView operatorList;
    public Button saveButton;
    public ProgressBar saveProgressBar;

    /**
     * Empty at first, and the adapter holds this same list object.
     */
    public ArrayList<Operator> operators = new ArrayList<>();
    /**
     * The adapter receives a copy of this value when it is built, so changing the field later does
     * not change the adapter's value.
     */
    public int selectedIndex = -1;
    public OperatorAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // An early return here also skips the operator request below, so a cached view is not
        // reloaded.
        if (rootView != null) {
            return rootView;
        }
        Log.d("LoginOperatorFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.fragment_login_operator, container, false);
        ConstraintLayout rootLayout = rootView.findViewById(R.id.rootLayout);
        operatorList = rootView.findViewById(R.id.recyclerView);
        saveButton = rootView.findViewById(R.id.saveButton);
        saveProgressBar = rootView.findViewById(R.id.saveButtonProgressBar);

        saveButton.setOnClickListener(new ClickHandler(this));

        // The RecyclerView's own size does not depend on the adapter's content, so it can skip
        // re-measuring itself.
        operatorList.setHasFixedSize(true);
        operatorList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OperatorAdapter(operators, selectedIndex, getContext());
        // The second argument selects which action the shared callback performs.
        adapter.listener = new LoginOperatorCallback(this, 0);
        operatorList.setAdapter(adapter);

        // The request starts only after the adapter and its listener are attached to the list.
        OperatorApi2.getOperators(new LoginOperatorCallback(this, 1));

        return rootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Log.d("LoginOperatorFragment", "onDestroy");
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.d("LoginOperatorFragment", "onResume");

        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null && activity.getSupportActionBar() != null) {

            activity.toolbar.setNavigationIcon(R.drawable.back);
            activity.titleText.setText(getString(R.string.select_a_sportsbook));
        }
    }
}
