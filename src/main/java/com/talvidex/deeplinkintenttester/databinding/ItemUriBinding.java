/*
 * Wraps one inflated layout in typed references: a ConstraintLayout root holding a card, three
 * image views and two text views. Both inflate overloads build the layout, attach it to a parent
 * only on request, and pass the root to bind. bind looks up each child by id and either returns
 * the binding or throws with the name of the first id it could not find. The root object is stored
 * twice, as rootView and as container.
 */
package com.talvidex.deeplinkintenttester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talvidex.deeplinkintenttester.R;

public final class ItemUriBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivFav;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvUri;

  private ItemUriBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivFav, @NonNull MaterialCardView materialCardView,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvUri) {
    this.rootView = rootView;
    this.container = container;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivFav = ivFav;
    this.materialCardView = materialCardView;
    this.tvDate = tvDate;
    this.tvUri = tvUri;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUriBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the attach happens in one place below; parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_uri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUriBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivCopy;
      // Lookups run in a fixed order, and the first null stops the rest; if ivFav were absent, id
      // would still hold R.id.ivFav and the later lookups would be skipped.
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvUri;
      AppCompatTextView tvUri = ViewBindings.findChildViewById(rootView, id);
      if (tvUri == null) {
        break missingId;
      }

      return new ItemUriBinding((ConstraintLayout) rootView, container, ivCopy, ivDelete, ivFav,
          materialCardView, tvDate, tvUri);
    }
    // Converts the numeric id into its full resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
