/*
 * Binds the records screen layout, exposing its list and no-data text as typed fields. Either
 * inflate overload creates the layout and funnels into bind. bind casts the root to
 * ConstraintLayout, looks up the two children, and throws a NullPointerException with the resource
 * name of the first missing one, so a binding is constructed only once both lookups succeed.
 */
package com.talvidex.deeplinkintenttester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvidex.deeplinkintenttester.R;

public final class ActivityRecordsBinding implements ViewBinding {
    /**
     * Refers to the root layout itself; bind supplies the same reference for rootView and
     * container.
     */
    public final ConstraintLayout container;
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerview;
    public final AppCompatTextView tvNoData;

    private ActivityRecordsBinding(ConstraintLayout rootView, ConstraintLayout container, RecyclerView recyclerview, AppCompatTextView tvNoData) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerview = recyclerview;
        this.tvNoData = tvNoData;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRecordsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater sees the parent but never attaches, so attachment comes only from addView,
     * which needs a non-null parent when attachToParent is true.
     */
    public static ActivityRecordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRecordsBinding bind(View rootView) {
        int id;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview);
        if (recyclerview != null) {
            AppCompatTextView tvNoData = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvNoData);
            if (tvNoData != null) {
                return new ActivityRecordsBinding(constraintLayout, constraintLayout, recyclerview, tvNoData);
            }
            id = R.id.tvNoData;
        } else {
            id = R.id.recyclerview;
        }
        // id names the first missing view: recyclerview when it is absent, otherwise tvNoData.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
