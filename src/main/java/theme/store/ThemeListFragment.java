/*
 * Shows a two-column grid of themes that can be downloaded and swaps an empty layout between its
 * loading, content and error states. onViewCreated looks up the views and creates the adapter.
 * Resume starts a request whenever the adapter holds no items. ThemeListCallback and
 * EmptyLayoutListener write back into the public fields, and showError is their shared path to the
 * error state.
 */
package theme.store;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.EmptyLayout;

import themegrid.ThemeListAdapter;

import network.RequestCall;

import base.BaseFragment;

public final class ThemeListFragment extends BaseFragment {
    public static final Companion companion = new Companion();

    @Override
    public final int getLayoutId() {
        return R.layout.theme_list_fragment;
    }

    public RecyclerView recyclerView;
    public ThemeListAdapter adapter;
    public EmptyLayout emptyLayout;
    public TextView emptyTitle;
    public TextView emptyButton;

    @Override
    public final void onViewCreated(View view) {
        this.emptyLayout = view.findViewById(R.id.emptyLayout);
        EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            // The lifecycle listener is registered before setup() is called, so it is already in
            // place for anything setup triggers.
            emptyLayout.setEmptyLifeCycle(new EmptyLayoutListener(this));
        }
        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.setup();
        }
        this.recyclerView = view.findViewById(R.id.contentContainer);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // The adapter is created even when the RecyclerView is missing, so the callback can always
        // fill a non-null adapter after this point.
        ThemeListAdapter themeListAdapter2 = new ThemeListAdapter(getContext());
        this.adapter = themeListAdapter2;
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(themeListAdapter2);
        }
    }

    /**
     * Static so the callbacks can call it with their fragment reference; it does nothing once the
     * fragment is detached or no longer added, and any missing view is skipped.
     */
    public static final void showError(ThemeListFragment fragment, String message) {
        if (!fragment.isDetached() && fragment.isAdded()) {
            EmptyLayout emptyLayout = fragment.emptyLayout;
            if (emptyLayout != null) {
                emptyLayout.showContent(false);
            }
            EmptyLayout emptyLayout2 = fragment.emptyLayout;
            if (emptyLayout2 != null) {
                emptyLayout2.showEmpty(true);
            }
            EmptyLayout emptyLayout3 = fragment.emptyLayout;
            if (emptyLayout3 != null) {
                emptyLayout3.showLoading(false);
            }
            TextView title = fragment.emptyTitle;
            if (title != null) {
                // The title is only set when EmptyLayoutListener has already captured it from the
                // inflated empty view.
                title.setText(message);
            }
        }
    }

    @Override
    public final void onFragmentPause() {
    }

    @Override
    public final void onFragmentResume() {
        ThemeListAdapter themeListAdapter = this.adapter;
        // An empty adapter triggers a reload, so a failed load, or one where every theme was
        // filtered out, is retried each time the fragment resumes, while a filled list is kept.
        if ((themeListAdapter != null ? themeListAdapter.getItemCount() : 0) == 0) {
            loadThemes();
        }
    }

    @Override
    public final void onRelease() {
        // Pending calls are cancelled before the tracked list is cleared, so no callback reaches
        // the fragment after release.
        cancelRequests();
        clearRequests();
    }

    public final void loadThemes() {
        // The loading state is shown first and the content and empty states are hidden until the
        // callback decides which one applies.
        EmptyLayout emptyLayout = this.emptyLayout;
        if (emptyLayout != null) {
            emptyLayout.showContent(false);
        }
        EmptyLayout emptyLayout2 = this.emptyLayout;
        if (emptyLayout2 != null) {
            emptyLayout2.showEmpty(false);
        }
        EmptyLayout emptyLayout3 = this.emptyLayout;
        if (emptyLayout3 != null) {
            emptyLayout3.showLoading(true);
        }
        RequestCall<ResultData<ThemeList>> call = RequestManager.getInstance().getApi().getThemes("");
        call.enqueue(new ThemeListCallback(this));
        // The call is tracked so onRelease can cancel it.
        addRequest(call);
    }

    public static final class Companion {
    }
}
