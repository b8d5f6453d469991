/*
 * Wraps the inflated about layout so callers reach its root LinearLayout and sub-text view as
 * typed fields. inflate builds the view tree with no parent and passes it to bind, which looks up
 * the sub-text by id and casts the root; a root of another type fails there with a
 * ClassCastException.
 */
package com.talvidex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvidex.base.R;

/**
 * Typed holder for the views in R.layout.activity_about. tvSubText is not required, so it may be
 * null.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView tvSubText;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @Nullable TextView tvSubText) {
    this.rootView = rootView;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached anywhere, so the caller must add getRoot() to
    // the window or another parent itself.
    return bind(inflater.inflate(R.layout.activity_about, null, false));
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    TextView tvSubText = ViewBindings.findChildViewById(rootView, R.id.tvSubText);
    return new ActivityAboutBinding((LinearLayout) rootView, tvSubText);
  }
}
