/*
 * Binds the new-intent form layout: a text input and its wrapper, a scan icon, a progress bar and
 * an open button. Unlike the other screens, the root is a ScrollView and the container is a
 * separate ConstraintLayout found by ID inside it. inflate builds the tree and calls bind, which
 * resolves six children in a fixed order and throws naming the first missing one, so a returned
 * binding never holds a null view.
 */
package com.talvidex.deeplinkintenttester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvidex.deeplinkintenttester.R;

public final class ActivityNewIntentBinding implements ViewBinding {
    /**
     * A child of the scrolling root located by its own ID, not the root itself.
     */
    public final ConstraintLayout container;
    public final TextInputEditText input;
    public final AppCompatImageView ivScanQRCode;
    public final ProgressBar loading;
    public final Button open;
    /**
     * Typed as ScrollView, so getRoot returns the scrolling wrapper rather than the form layout.
     */
    private final ScrollView rootView;
    public final TextInputLayout textField;

    private ActivityNewIntentBinding(ScrollView rootView, ConstraintLayout container, TextInputEditText input, AppCompatImageView ivScanQRCode, ProgressBar loading, Button open, TextInputLayout textField) {
        this.rootView = rootView;
        this.container = container;
        this.input = input;
        this.ivScanQRCode = ivScanQRCode;
        this.loading = loading;
        this.open = open;
        this.textField = textField;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ActivityNewIntentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent informs layout parameters only; the view is attached by addView when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static ActivityNewIntentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_intent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewIntentBinding bind(View rootView) {
        int id;
        // Lookups go container, input, ivScanQRCode, loading, open, textField, and the first
        // missing view skips all later checks.
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container != null) {
            TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.input);
            if (input != null) {
                AppCompatImageView ivScanQRCode = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivScanQRCode);
                if (ivScanQRCode != null) {
                    ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading);
                    if (loading != null) {
                        Button open = (Button) ViewBindings.findChildViewById(rootView, R.id.open);
                        if (open != null) {
                            TextInputLayout textField = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textField);
                            if (textField != null) {
                                // The ScrollView cast runs only here, after all six lookups
                                // succeed, so a root of another type throws ClassCastException
                                // only when every child is present.
                                return new ActivityNewIntentBinding((ScrollView) rootView, container, input, ivScanQRCode, loading, open, textField);
                            }
                            id = R.id.textField;
                        } else {
                            id = R.id.open;
                        }
                    } else {
                        id = R.id.loading;
                    }
                } else {
                    id = R.id.ivScanQRCode;
                }
            } else {
                id = R.id.input;
            }
        } else {
            id = R.id.container;
        }
        // For example, a layout without ivScanQRCode and open throws with the ivScanQRCode
        // resource name, since that check runs earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
