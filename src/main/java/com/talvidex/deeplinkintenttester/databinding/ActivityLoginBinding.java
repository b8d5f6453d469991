/*
 * Binds the login layout's progress indicator, button and two text fields into one object with
 * typed public references. inflate builds the view tree and hands it to bind. bind casts the root,
 * then checks the four children one by one and either constructs the binding or throws naming the
 * first absent view. Because construction happens only after every check passes, no field of a
 * returned binding is null.
 */
package com.talvidex.deeplinkintenttester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvidex.deeplinkintenttester.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Same object as rootView; the root layout itself fills the container slot.
     */
    public final ConstraintLayout container;
    public final ProgressBar loading;
    public final Button login;
    public final EditText password;
    private final ConstraintLayout rootView;
    public final EditText username;

    private ActivityLoginBinding(ConstraintLayout rootView, ConstraintLayout container, ProgressBar loading, Button login, EditText password, EditText username) {
        this.rootView = rootView;
        this.container = container;
        this.loading = loading;
        this.login = login;
        this.password = password;
        this.username = username;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to the three-argument overload with no parent and no attaching, so the returned
     * root gets no parent-derived layout parameters.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets it shape the layout parameters without adding
     * the view; addView then attaches only when asked, and needs a non-null parent.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Lookups run loading, login, password, username, and each nested branch records the
        // current ID when its view is absent.
        ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading);
        if (loading != null) {
            Button login = (Button) ViewBindings.findChildViewById(rootView, R.id.login);
            if (login != null) {
                EditText password = (EditText) ViewBindings.findChildViewById(rootView, R.id.password);
                if (password != null) {
                    EditText username = (EditText) ViewBindings.findChildViewById(rootView, R.id.username);
                    if (username != null) {
                        return new ActivityLoginBinding(constraintLayout, constraintLayout, loading, login, password, username);
                    }
                    id = R.id.username;
                } else {
                    id = R.id.password;
                }
            } else {
                id = R.id.login;
            }
        } else {
            id = R.id.loading;
        }
        // For example, a layout missing both password and username throws with the password
        // resource name, because that check comes first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
