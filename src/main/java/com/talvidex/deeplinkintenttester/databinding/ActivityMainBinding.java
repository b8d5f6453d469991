/*
 * Binds the main menu layout's three buttons and progress bar for typed access. The inflate
 * overloads build the layout and delegate to bind, which looks up each child by ID and throws a
 * NullPointerException naming the first one missing. The root is cast only after the three buttons
 * are found, and the same ConstraintLayout fills both the root and container slots.
 */
package com.talvidex.deeplinkintenttester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvidex.deeplinkintenttester.R;

public final class ActivityMainBinding implements ViewBinding {
    public final Button btnFav;
    public final Button btnNew;
    public final Button btnRecords;
    /**
     * Not looked up by ID: bind passes the root layout for this field as well as for rootView.
     */
    public final ConstraintLayout container;
    public final ProgressBar loading;
    private final ConstraintLayout rootView;

    /**
     * Argument order differs from field order, so bind must pass the root first and again as the
     * fifth argument.
     */
    private ActivityMainBinding(ConstraintLayout rootView, Button btnFav, Button btnNew, Button btnRecords, ConstraintLayout container, ProgressBar loading) {
        this.rootView = rootView;
        this.btnFav = btnFav;
        this.btnNew = btnNew;
        this.btnRecords = btnRecords;
        this.container = container;
        this.loading = loading;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and does not attach; the caller decides where the returned root goes.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching even when attachToParent is true, then adds the view itself; a
     * null parent with attachToParent true fails at addView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        Button btnFav = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_fav);
        if (btnFav != null) {
            Button btnNew = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_new);
            if (btnNew != null) {
                Button btnRecords = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_records);
                if (btnRecords != null) {
                    // A root that is not a ConstraintLayout only surfaces as ClassCastException
                    // here, after the three button checks, so a wrong root that also lacks a
                    // button reports the button instead.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading);
                    if (loading != null) {
                        return new ActivityMainBinding(constraintLayout, btnFav, btnNew, btnRecords, constraintLayout, loading);
                    }
                    id = R.id.loading;
                } else {
                    id = R.id.btn_records;
                }
            } else {
                id = R.id.btn_new;
            }
        } else {
            id = R.id.btn_fav;
        }
        // id holds the first absent view in the order btn_fav, btn_new, btn_records, loading.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
