// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry serves: shows a
// list of images in a full-screen dialog, side by side and scrollable, each image put into its
// ImageView by the caller's loader; a tap closes the dialog.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StfalconImageViewer<T> {

    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    private final Context context;
    private final List<T> images;
    private final ImageLoader<T> imageLoader;
    private Dialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        this.context = builder.context;
        this.images = builder.images;
        this.imageLoader = builder.imageLoader;
    }

    public void show() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (T image : images) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(v -> dismiss());
            imageLoader.loadImage(imageView, image);
            row.addView(imageView);
        }
        // StfalconImageViewer pages through the images one at a time and lets the user zoom them;
        // this stub lays them out in a freely scrolling row, with no paging and no zoom.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setBackgroundColor(Color.BLACK);
        scroll.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(scroll);
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = new ArrayList<>(images);
            this.imageLoader = imageLoader;
        }

        public StfalconImageViewer<T> show() {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.show();
            return viewer;
        }
    }
}
