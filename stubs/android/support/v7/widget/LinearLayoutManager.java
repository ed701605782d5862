/*
 * Reports the first visible row straight from the ListView under the stub RecyclerView.
 */
package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager (served only as an AAR): rows run from
 * top to bottom, and findFirstVisibleItemPosition() gives the first visible position.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return recyclerView.getFirstVisiblePosition();
    }
}
