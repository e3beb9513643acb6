/*
 * Builds a FrameLayout container in code and chooses its content from the MORE_APPS extra: the
 * store, or KeyboardHomeFragment. Fragments are added only on a fresh start, because after
 * recreation the FragmentManager restores them into views with the same ids.
 */
package com.bralerix.ui.entry;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.dataset.PageList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.threedimen.model.ThreeDimenThumb;
import com.ikeyboard.theme.broken.heart.emoji.R;

import app.store.threedimen.ThreeDimenThumbAdapter;
import home.KeyboardHomeFragment;
import network.RequestCallbackKey;
import promo.ExitAppDialogFragment;
import theme.store.ThemeListFragment;

/** The launcher screen: it hosts the home, or the theme store when opened with MORE_APPS. */
public class EntryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id lets fragments be added to this container and lets restored fragments find it
        // again.
        container.setId(R.id.container);
        setContentView(container);
        if (getIntent().getBooleanExtra("MORE_APPS", false)) {
            showStore(container, savedInstanceState);
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new KeyboardHomeFragment()).commit();
        }
    }

    /** The theme store: the 3D themes from the server over the store list. */
    private void showStore(FrameLayout container, Bundle savedInstanceState) {
        // activity_store is inflated into the container, so threeDimenRV and storeList exist
        // before they are looked up.
        getLayoutInflater().inflate(R.layout.activity_store, container);
        ThreeDimenThumbAdapter threeDimen = new ThreeDimenThumbAdapter(this);
        RecyclerView threeDimenRV = findViewById(R.id.threeDimenRV);
        threeDimenRV.setLayoutManager(new GridLayoutManager(this, 2));
        threeDimenRV.setAdapter(threeDimen);
        // Requested on every creation, since each creation builds a new adapter. Only success is
        // handled, so nothing fills the grid when the request fails.
        RequestManager.getInstance().getApi().getThreeDimenThemes().enqueue(new RequestManager.Callback<ResultData<PageList<ThreeDimenThumb>>>() {
            @Override
            public void onSuccess(RequestCallbackKey<ResultData<PageList<ThreeDimenThumb>>> key, ResultData<PageList<ThreeDimenThumb>> result) {
                threeDimen.items.addAll(result.data.list);
                threeDimen.notifyDataSetChanged();
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.storeList, new ThemeListFragment()).commit();
        }
    }

    /** Back asks whether to leave the app. */
    @Override
    public void onBackPressed() {
        // super is not called, so back only opens the dialog tagged exit_app and never closes the
        // screen by itself.
        new ExitAppDialogFragment().show(getSupportFragmentManager(), "exit_app");
    }
}
