/*
 * Binds the QR scanning layout, giving typed access to the scanner view and the scan-from-photo
 * text. inflate creates the layout and passes it to bind, which requires scanner_view and then
 * tv_scan_from_photo, throwing a NullPointerException that names whichever is missing first. There
 * is no container field, so the root ConstraintLayout is reachable only through getRoot.
 */
package com.talvidex.deeplinkintenttester.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.talvidex.deeplinkintenttester.R;

public final class ActivityScanQrCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CodeScannerView scannerView;
    public final TextView tvScanFromPhoto;

    private ActivityScanQrCodeBinding(ConstraintLayout rootView, CodeScannerView scannerView, TextView tvScanFromPhoto) {
        this.rootView = rootView;
        this.scannerView = scannerView;
        this.tvScanFromPhoto = tvScanFromPhoto;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityScanQrCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done via addView after inflation, so a true attachToParent requires a non-null
     * parent.
     */
    public static ActivityScanQrCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScanQrCodeBinding bind(View rootView) {
        int id;
        CodeScannerView scannerView = (CodeScannerView) ViewBindings.findChildViewById(rootView, R.id.scanner_view);
        if (scannerView != null) {
            TextView tvScanFromPhoto = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_scan_from_photo);
            if (tvScanFromPhoto != null) {
                // The root is cast to ConstraintLayout only after both lookups succeed; a root of
                // another type raises ClassCastException here.
                return new ActivityScanQrCodeBinding((ConstraintLayout) rootView, scannerView, tvScanFromPhoto);
            }
            id = R.id.tv_scan_from_photo;
        } else {
            id = R.id.scanner_view;
        }
        // A layout missing both views reports scanner_view, because that lookup is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
