/*
 * Subclasses return their binding from createBinding and override only the steps they need.
 * onCreate runs each step once, after setContentView, so every step can reach its views through
 * getBinding.
 */
package base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * A screen whose views come from a ViewBinding. onCreate builds the binding with createBinding(),
 * shows its root, then runs the screen's steps once each: status bar, views, observers, data.
 */
public abstract class BindingActivity<B extends ViewBinding> extends AppCompatActivity {
    private B binding;

    public abstract B createBinding();

    /**
     * Set in onCreate, before any of the steps run.
     */
    public final B getBinding() {
        // This returns null if read before onCreate.
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        setupStatusBar();
        // Screens name the same step differently (initViews or setupViews, readIntentExtras or
        // initData). The intent's extras are read before setupViews, which may depend on them
        // (the theme detail's setup mode); the data is loaded last.
        initViews();
        readIntentExtras();
        setupViews();
        initObservers();
        initData();
    }

    public void setupStatusBar() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initObservers() {
    }

    public void readIntentExtras() {
    }

    public void initData() {
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public String getScreenName() {
        // It returns the simple name of the runtime class, so each subclass reports its own name
        // without overriding. getPageName follows it unless overridden too.
        return getClass().getSimpleName();
    }

    public String getPageName() {
        return getScreenName();
    }
}
