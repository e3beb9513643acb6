/*
 * Builds the keyboard home screen: a keyboard preview at the top, a collapsing app bar, and a
 * tabbed pager of categories below it. inflateBinding builds the view binding, and setupViews,
 * observeData and onVisibilityChanged all read it by casting the inherited binding field, so they
 * rely on it having run first. setupViews wires the pager, the tab mediator and the app bar
 * listener, and observeData wires the click handlers and the view model observers and starts the
 * first category load. A tap on apply or on the preview goes through handleApplyOrPreviewClick.
 * That method either launches keyboard setup through the launcher registered in the constructor or
 * opens the tryout screen, and in both cases reports an analytics event.
 */
package home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.broken.heart.emoji.R;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.bralerix.ui.weiget.StatusPageView;

import listeners.ActionClickListener;
import analytics.Reporter;
import base.BaseBindingFragment;
import bundles.SetupBundles;
import keyboard.KeyboardStatusChecker;
import clicks.ClickListenerWrapper;
import clicks.DismissClick;
import clicks.ScreenClick;
import databinding.KeyboardHomeBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import imaging.BackgroundBinder;
import app.screen.observers.ScreenObserver;
import listeners.ScreenStateObserver;
import pager.HomePagerAdapter;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import app.ui.TabItemFactory;
import app.ui.TabStyleListener;
import tracking.Tracker;
import util.AppExtensions;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Holds the pager, tab mediator and tab styling values as fields so they outlive the method that
 * creates them; the resource-backed fields stay null or zero until setupViews runs.
 */
public final class KeyboardHomeFragment extends BaseBindingFragment {
    public static final Companion Companion = new Companion();

    /**
     * Click handler created once in the constructor and bound to this fragment.
     */
    public final DismissClick callback;
    /**
     * Null until setupViews creates it; setupViews also gives it to the ViewPager2.
     */
    public HomePagerAdapter homePagerAdapter;
    /**
     * Created and attached in setupViews, after the pager already has its adapter.
     */
    public TabLayoutMediator tabLayoutMediator;

    /**
     * Resolved in setupViews; it can be null because ContextCompat.getDrawable may return null.
     */
    public Drawable tabBackground;

    /**
     * Resolved from a color resource in setupViews; zero before then.
     */
    @ColorInt
    public int expandedColor;

    @ColorInt
    public int neonBgColor;

    public int state;

    /**
     * Registered in the constructor because AndroidX requires activity-result registration before
     * the fragment is created; handleApplyOrPreviewClick uses it to start setup so the result
     * comes back to SetupResultCallback.
     */
    public final ActivityResultLauncher<Intent> registerLauncher;

    /**
     * The view model is built on first access through getViewModel; its store comes from
     * ViewModelStoreProvider wrapping ViewModelOwnerProvider for this fragment.
     */
    public final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelStoreProvider(new ViewModelOwnerProvider(this)), null);


    public KeyboardHomeFragment() {
        // Must run during construction, not later in the lifecycle, or registerForActivityResult
        // throws once the fragment is past creation.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new SetupResultCallback(this));

        registerLauncher = launcher;
        callback = new DismissClick(this, 4);
    }

    /**
     * Kotlin's Lazy caches its value, so every call after the first returns the same
     * HomeViewModel.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) viewModelLazy.getValue();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container; the base class decides
        // where the root goes.
        View view = inflater.inflate(R.layout.fragment_keyboard_home, container, false);
        // id is updated before each lookup so that the exception below names the first required
        // view that is missing. For example, if appActionBar is absent, id still holds
        // R.id.appActionBar when the chain falls through.
        int id = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardContainer = ViewBindings.findChildViewById(view, R.id.KeyboardContainer);
        if (keyboardContainer != null) {
            id = R.id.appActionBar;
            AppBarLayout appActionBar = ViewBindings.findChildViewById(view, R.id.appActionBar);
            if (appActionBar != null) {
                id = R.id.app_more;
                AppCompatImageView appMore = ViewBindings.findChildViewById(view, R.id.app_more);
                if (appMore != null) {
                    id = R.id.applyV;
                    RippleTextView applyV = ViewBindings.findChildViewById(view, R.id.applyV);
                    if (applyV != null) {
                        id = R.id.bgIV;
                        AppCompatImageView bgIV = ViewBindings.findChildViewById(view, R.id.bgIV);
                        if (bgIV != null) {
                            id = R.id.categoryStatusView;
                            StatusPageView categoryStatusView = ViewBindings.findChildViewById(view,
                                    R.id.categoryStatusView);
                            if (categoryStatusView != null) {
                                id = R.id.collapsingToolBar;
                                // Some views, such as this one, are only checked for presence and
                                // are not passed into the binding; the layout must still contain
                                // them or inflation fails here.
                                if (ViewBindings.findChildViewById(view, R.id.collapsingToolBar) != null) {
                                    id = R.id.diyFloatAction;
                                    AppCompatImageView diyFloatAction = ViewBindings.findChildViewById(view,
                                            R.id.diyFloatAction);
                                    if (diyFloatAction != null) {
                                        id = R.id.keyPopupTV;
                                        if (ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                                            id = R.id.keyboardBackgroundIV;
                                            if (ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                                                id = R.id.keyboardView;
                                                if (ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                                    id = R.id.moreOptionIV;
                                                    if (ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                                        id = R.id.splash_install_view;
                                                        if (ViewBindings.findChildViewById(view,
                                                                R.id.splash_install_view) != null) {
                                                            id = R.id.stickerIV;
                                                            if (ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                                                id = R.id.stripeView;
                                                                FrameLayout stripeView = ViewBindings.findChildViewById(view,
                                                                        R.id.stripeView);
                                                                if (stripeView != null) {
                                                                    id = R.id.tabLayout;
                                                                    TabLayout tabLayout = ViewBindings.findChildViewById(view,
                                                                            R.id.tabLayout);
                                                                    if (tabLayout != null) {
                                                                        id = R.id.toolBar;
                                                                        FrameLayout toolBar = ViewBindings.findChildViewById(view,
                                                                                R.id.toolBar);
                                                                        if (toolBar != null) {
                                                                            id = R.id.viewPager2;
                                                                            ViewPager2 viewPager2 = ViewBindings.findChildViewById(view,
                                                                                    R.id.viewPager2);
                                                                            if (viewPager2 != null) {
                                                                                // The layout root must be a CoordinatorLayout, or
                                                                                // this cast throws ClassCastException.
                                                                                return new KeyboardHomeBinding((CoordinatorLayout) view,
                                                                                        keyboardContainer, appActionBar, appMore, applyV,
                                                                                        bgIV, categoryStatusView, diyFloatAction,
                                                                                        stripeView, tabLayout, toolBar, viewPager2);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message names that view's resource,
        // e.g. "Missing required view with ID: " followed by the appActionBar resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void observeData() {
        KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
        // Gives the preview this app's own package name.
        binding.KeyboardContainer.set(requireContext().getPackageName());

        // Listeners for buttons
        binding.applyV.setOnClickListener(new ClickListenerWrapper(new Function1() {
            @Override
            public final Object invoke(Object o) {
                handleApplyOrPreviewClick(KeyboardHomeFragment.this, true);
                return Unit.INSTANCE;
            }
        }));
        binding.KeyboardContainer.setOnClickListener(new ClickListenerWrapper(new Function1() {
            @Override
            public final Object invoke(Object o) {
                handleApplyOrPreviewClick(KeyboardHomeFragment.this, false);
                return Unit.INSTANCE;
            }
        }));

        // Retry listener
        // Retry starts a fresh category load in the view model's scope, so it is cancelled with
        // the view model, not with this view.
        binding.categoryStatusView.setRetryListener(new Function0() {

            @Override
            public final Object invoke() {
                HomeViewModel viewModel = KeyboardHomeFragment.this.getViewModel();
                // Starts loading the categories in the view model's scope
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new LoadCategoriesTask(viewModel, null));
                return Unit.INSTANCE;
            }
        });

        // ViewModel observers
        getViewModel().categories.observe(this, new ScreenObserver(this, 3));
        getViewModel().screenState.observe(this, new ScreenStateObserver(this, 4));
        HomeViewModel viewModel = getViewModel();
        // Starts the first category load each time observeData runs; the retry listener above
        // launches the same task again after a failure.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadCategoriesTask(viewModel, null));
    }


    @Override
    public final void setupViews() {
        KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
        // The app bar's more button and the floating action button each get a listener bound to
        // this fragment.
        binding.appMore.setOnClickListener(new ScreenClick(this, 4));
        binding.diyFloatAction.setOnClickListener(new ActionClickListener(this, 7));

        Context context = requireContext();
        // Tab styling values are read once from resources and stored for later use instead of
        // being resolved again.
        Drawable background = ContextCompat.getDrawable(context, R.drawable.bg_shape_home_tablayout_expanded);
        tabBackground = background;

        // Color initializations
        expandedColor = ContextCompat.getColor(context, R.color.bg_home_expanded_color);
        neonBgColor = ContextCompat.getColor(context, R.color.neon_bg_color);

        // AppBarLayout notifies this listener of each vertical offset change as the bar collapses
        // or expands.
        binding.appActionBar.addOnOffsetChangedListener(new PageChangeListener(this));

        FragmentActivity activity = requireActivity();
        BackgroundBinder.bind(activity, binding.bgIV);

        // Adapter setup
        HomeTabConfig tabConfig = HomeTabConfig.INSTANCE;
        // The adapter must be set before the mediator is attached, because
        // TabLayoutMediator.attach throws IllegalStateException when the ViewPager2 has no
        // adapter.
        homePagerAdapter = new HomePagerAdapter(this, tabConfig);
        binding.viewPager2.setAdapter(homePagerAdapter);
        CategoryTabStrategy tabConfigStrategy = new CategoryTabStrategy(this);
        this.tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager2, tabConfigStrategy);

        Pair<Integer, Integer> tabTextColors = TabItemFactory.getTabTextColors();
        TabStyleListener tabStyleListener = new TabStyleListener(binding.tabLayout, tabTextColors);

        // The style listener is added before attach, so it is already registered when attach fills
        // the tabs from the adapter.
        binding.tabLayout.addOnTabSelectedListener(tabStyleListener);

        tabLayoutMediator.attach();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // The preview animation runs only while the fragment is visible and stops when it is
        // hidden.
        if (visible) {
            KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
            binding.KeyboardContainer.startPreview();
        } else {
            KeyboardHomeBinding binding = (KeyboardHomeBinding) this.binding;
            binding.KeyboardContainer.stopPreview();
        }
    }

    /**
     * Builds the tryout intent from this app's package name, falling back to an empty string when
     * that name is null, and passes the source string "keyboard".
     */
    public final void openTryoutKeyboard() {
        TryoutKeyboardActivity.IntentFactory intentFactory = TryoutKeyboardActivity.intentFactory;
        FragmentActivity activity = requireActivity();
        String packageName = requireContext().getPackageName();
        if (packageName == null) packageName = "";
        startActivity(intentFactory.createThemeIntent(activity, packageName, "keyboard"));
    }

    public static final class Companion {
    }

    /**
     * If KeyboardStatusChecker says setup is still needed, the setup screen is started through
     * registerLauncher via launchSafely; otherwise the tryout keyboard opens directly. The
     * analytics event is reported in either case, after the navigation call.
     */
    public static final void handleApplyOrPreviewClick(KeyboardHomeFragment fragment, boolean isApply) {
        Context context;
        if (KeyboardStatusChecker.needsSetup(fragment.requireActivity())) {
            Bundle bundle = SetupBundles.create();
            SetupKeyboardActivity.IntentFactory setupFactory = SetupKeyboardActivity.intentFactory;
            FragmentActivity activity = fragment.requireActivity();
            Intent intent = setupFactory.createIntent(activity, bundle);
            AppExtensions.launchSafely(fragment.registerLauncher,
                    intent);
        } else {
            fragment.openTryoutKeyboard();
        }
        // For example, isApply true reports "apply_click" and false reports "preview_click", both
        // under the "keyboard_page" page.
        String eventName = isApply ? "apply_click" : "preview_click";
        // getContext may return null here, while requireContext throws if the fragment is
        // detached; the tracking params are built from the requireContext value.
        context = fragment.getContext();
        Context fragmentContext = fragment.requireContext();
        Tracker.Params params = AppExtensions.createTrackParams(fragmentContext);
        Reporter.reportEvent(context,
                "keyboard_page", eventName,
                params);

    }
}
