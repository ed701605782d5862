/*
 * Wires the shared title bar: sets its title and makes the back icon finish the screen.
 */
package com.peldalin.tafsirhafizabdulsalambhutvi;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The bar the list and settings screens draw: a back icon that closes the screen, and a title.
 */
public final class ScreenBar {
    private ScreenBar() {
    }

    /**
     * Precondition: the screen's layout contains back_icon and toolbar_title; otherwise
     * findViewById returns null and this throws.
     */
    public static void set(final Activity screen, String title) {
        ImageView backIconImageView = screen.findViewById(R.id.back_icon);
        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.finish();
            }
        });
        TextView toolbarTitle = screen.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
    }
}
