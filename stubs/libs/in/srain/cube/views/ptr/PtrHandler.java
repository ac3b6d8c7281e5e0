// Stand-in for the pull-to-refresh library in.srain.cube.views.ptr (ultra-ptr with the pull-up
// "load more" of the fork this app was written against), which no registry serves in that form:
// only the members this app calls.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Receives the pulls of a PtrFrameLayout. The frame only starts a pull when its Mode allows that
 * direction and the content cannot scroll further that way; the check methods can then still
 * refuse it.
 */
public interface PtrHandler {

    /**
     * Asked before a pull down starts. Return false to refuse it.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /**
     * A pull down went past the threshold and was released. Call frame.refreshComplete() when
     * done.
     */
    void onRefreshBegin(PtrFrameLayout frame);

    /**
     * Asked before a pull up starts. Return false to refuse it.
     */
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    /**
     * A pull up went past the threshold and was released. Call frame.refreshComplete() when done.
     */
    void onLoadMoreBegin(PtrFrameLayout frame);
}
