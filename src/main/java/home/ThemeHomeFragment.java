/*
 * Shows one tab of themes as a two-column grid, loaded by ThemeViewModel using the API key and tab
 * name from the fragment arguments. setupViews reads those arguments, starts the first load and
 * configures the grid. observeData attaches observers for the error flag, load state and items,
 * plus the card-click and retry handlers. A card click opens the detail screen for that item and
 * reports a click event tagged with tabName, and each resume reports a tab-show event for the same
 * tab.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import analytics.Reporter;
import base.BaseBindingFragment;
import databinding.ThemeHomeBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import observers.DownloadObserver;
import observers.NativeAdSetup;
import observers.ThemeObserver;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Unit;
import tracking.Tracker;
import ui.ThemeItemAdapter;
import util.AppExtensions;

public final class ThemeHomeFragment extends BaseBindingFragment {

    public static final Companion Companion = new Companion();
    /**
     * Empty until setupViews copies the "tab_name" argument; it is read when a click is handled,
     * so the click handler sees the value set by setupViews.
     */
    public String tabName = "";
    /**
     * One adapter for the fragment's lifetime; observeData assigns its click listener, and
     * setupViews attaches it to the list.
     */
    public final ThemeItemAdapter themeAdapter = new ThemeItemAdapter();
    /**
     * The view model is built on first access through getViewModel, with its store supplied by
     * ViewModelStoreProvider wrapping ViewModelOwnerProvider for this fragment.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(ThemeViewModel.class),
            new ViewModelStoreProvider(new ViewModelOwnerProvider(this)),
            null
    );

    public static final class Companion {
    }

    public final ThemeViewModel getViewModel() {
        return (ThemeViewModel) viewModelLazy.getValue();
    }




    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Same lookup pattern as other bindings: id tracks the view being checked so the exception
        // names the first missing one, and the root must be a FrameLayout.
        View view = inflater.inflate(R.layout.fragment_theme_home, container, false);
        int id = R.id.recyclerList;
        RecyclerView recyclerList = ViewBindings.findChildViewById(view, R.id.recyclerList);
        if (recyclerList != null) {
            id = R.id.statusPage;
            StatusPageView statusPage = ViewBindings.findChildViewById(view, R.id.statusPage);
            if (statusPage != null) {
                return new ThemeHomeBinding((FrameLayout) view, recyclerList, statusPage);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeData() {
        // The view's lifecycle is the owner, so these observers are removed when the view is
        // destroyed; getViewLifecycleOwner throws if no view exists yet.
        getViewModel().errorVisible.observe(getViewLifecycleOwner(), new NativeAdSetup(this, 5));
        getViewModel().loadState.observe(getViewLifecycleOwner(), new DownloadObserver(this, 5));
        getViewModel().themeItems.observe(getViewLifecycleOwner(), new ThemeObserver(this, 6));

        themeAdapter.themePageClickListener = new Function1() {
            @Override
            public final Object invoke(Object o) {
                ThemePageItem themeItem = (ThemePageItem) o;
                PageItem pageItem = themeItem.getPageItem();
                ThemeDetailActivity.IntentFactory intentFactory = ThemeDetailActivity.intentFactory;
                FragmentActivity activity = requireActivity();
                // The tab name goes into the detail intent, so the detail screen knows which tab
                // the item came from.
                Intent intent = intentFactory.createIntentWithItem(activity, pageItem.toItem(), tabName, "more_apps", 0, "");
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing detail activity in the task is brought
                // forward and the activities above it are cleared instead of another copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                requireActivity().startActivity(intent);
                Context context = requireContext();
                Tracker.Params params = AppExtensions.createTrackParams(context);
                String title = pageItem.getTitle();
                // A null title is reported as an empty string, so the "name" parameter is always
                // present.
                params.put("name", title == null ? "" : title);
                params.put("key", "");
                params.put("tab", tabName);
                Reporter.reportEvent(requireActivity(), "keyboard_page", "card_click", params);
                return Unit.INSTANCE;
            }
        };

        final ThemeHomeBinding binding = (ThemeHomeBinding) this.binding;
        binding.statusPage.setRetryListener(new Function0() {

            @Override
            public final Object invoke() {
                final ThemeViewModel viewModel = getViewModel();
                // The error flag is cleared before the reload, so the error view is hidden while
                // the retry is in progress.
                viewModel.errorVisible.setValue(Boolean.FALSE);
                viewModel.loadThemes();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final void setupViews() {
        String str;
        BaseBundle arguments = getArguments();
        // Falls back to an empty string when there are no arguments or no "request_api_key" entry.
        String requestApiKey = (arguments == null || (str = arguments.getString("request_api_key")) == null) ? "" : str;
        BaseBundle arguments2 = getArguments();
        String tab = arguments2 != null ? arguments2.getString("tab_name") : null;
        if (tab == null) {
            tab = "";
        }
        tabName = tab;
        ThemeViewModel viewModel = getViewModel();
        viewModel.requestApiKey = requestApiKey;
        // The load starts before the grid is configured; its results reach the list only through
        // the observers set in observeData.
        viewModel.loadThemes();

        // Setup RecyclerView
        final ThemeHomeBinding binding = (ThemeHomeBinding) this.binding;
        RecyclerView recyclerView = binding.recyclerList;
        // Two columns, vertical, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(themeAdapter);

        // GridLayoutManager setup
        final RecyclerView.LayoutManager layoutManager = binding.recyclerList.getLayoutManager();
        GridLayoutManager gridLayoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        } else {
            gridLayoutManager = null;
        }

        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
            // ThemeSpanSizeLookup decides per position how many of the two columns an item spans.
            gridLayoutManager.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }

        // Scroll listener
        binding.recyclerList.addOnScrollListener(new ThemeScrollListener(this));
    }

    @Override
    public final void onResume() {
        // The event is reported on every resume, including a return from the detail screen, and is
        // tagged with the current tabName.
        super.onResume();
        Context context = requireContext();
        Tracker.Params params = AppExtensions.createTrackParams(context);
        params.put("tab", tabName);
        Reporter.reportEvent(requireActivity(), "keyboard_page", "tab_show", params);
    }
}
