// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner 2.0.x), which no registry
// serves: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds the page view, UpdateUI binds the item at a data position.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
