/*
 * Handles the result of the theme list request for ThemeListFragment, driving its empty layout and
 * adapter. A successful response is checked for a usable list, stripped of themes already on the
 * device, turned into thumbnail items and copied into the fragment's adapter. Every failure path
 * ends in ThemeListFragment.showError with a message. Each callback first confirms the fragment is
 * still attached and its activity is alive, because the response can arrive after the screen is
 * gone.
 */
package theme.store;

import config.CoolFontConfig;

import android.app.Activity;
import android.text.TextUtils;

import com.ikeyboard.theme.broken.heart.emoji.R;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;
import com.kika.kikaguide.moduleBussiness.theme.model.ThemeList;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.ui.store.singlecategory.model.SingleCategoryThemeThumb;

import utils.PackageUtils;

import java.io.IOException;
import java.util.ArrayList;

import themegrid.ThemeListAdapter;

import app.AppContext;

import network.RequestCallbackKey;

public final class ThemeListCallback extends RequestManager.Callback {
    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(RequestCallbackKey requestCallbackKey, Object obj) {
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            // The response can arrive after the user has left, so a finishing activity or a
            // detached fragment means nothing is touched.
            if (!(activity != null && activity.isFinishing()) && !this.fragment.isDetached() && this.fragment.isAdded()) {
                // A missing body, missing data or missing theme list all count as empty and show
                // the empty_data message instead of the list.
                if ((requestCallbackKey != null ? (ResultData) requestCallbackKey.body : null) == null || ((ResultData) requestCallbackKey.body).data == null || ((ThemeList) ((ResultData) requestCallbackKey.body).data).themeList == null) {
                    String string = this.fragment.getString(R.string.empty_data);
                    ThemeListFragment.showError(this.fragment, string);
                    return;
                }
                ResultData resultData = (ResultData) requestCallbackKey.body;
                ThemeList themeList = (ThemeList) resultData.data;
                ThemeListFragment themeListFragment = this.fragment;
                if (!themeListFragment.isDetached() && themeListFragment.isAdded()) {
                    // Content is shown and the empty and loading states are hidden before the
                    // items are filled in.
                    if (themeListFragment.emptyLayout != null) {
                        themeListFragment.emptyLayout.showContent(true);
                    }
                    if (themeListFragment.emptyLayout != null) {
                        themeListFragment.emptyLayout.showEmpty(false);
                    }
                    if (themeListFragment.emptyLayout != null) {
                        themeListFragment.emptyLayout.showLoading(false);
                    }
                    ArrayList arrayList = new ArrayList();
                    int i = 0;
                    // The loop removes elements from the response's own list while walking it, so
                    // after a removal i and size are both stepped back and the same index is read
                    // again. For example, with [A, B, C] where B is installed, i=1 removes B, i
                    // drops to 0 and the increment brings it back to 1, which now holds C.
                    for (int size = themeList.themeList.size(); i < size; ) {
                        Theme theme = themeList.themeList.get(i);
                        // Themes already present on the device are dropped from the list
                        if (PackageUtils.isInstalled(AppContext.getInstance().getContext(), theme.pkg_name) ? true : CoolFontConfig.Helper.INSTANCE.isPackageAvailable(theme.pkg_name)) {
                            themeList.themeList.remove(i);
                            i--;
                            size--;
                        } else {
                            String str = theme.preview;
                            // The compressed preview is preferred whenever it is non-empty;
                            // otherwise the full preview URL is used.
                            if (!TextUtils.isEmpty(theme.previewCompress)) {
                                str = theme.previewCompress;
                            }
                            // Because removals do not advance i, i here always equals the number
                            // of thumbs added so far, so the flag is true for the 1st, 3rd, 5th
                            // kept theme and false for the 2nd, 4th and so on.
                            arrayList.add(new SingleCategoryThemeThumb(str, "GET", theme.pkg_name, theme.download_url, theme.key, theme.name, i % 2 == 0));
                        }
                        i++;
                    }
                    ThemeListAdapter themeListAdapter = themeListFragment.adapter;
                    if (themeListAdapter != null) {
                        // The adapter's items are replaced as a whole, not appended, so repeated
                        // loads never duplicate entries.
                        themeListAdapter.items.clear();
                        themeListAdapter.items.addAll(arrayList);
                        themeListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onError(RequestManager.Error error, String str) {
        // The error text from the request layer is shown as it is.
        ThemeListFragment.showError(this.fragment, str);
    }

    @Override
    public final void onServerError(RequestCallbackKey requestCallbackKey, String str) {
        // Server errors always show the same fixed text, whatever message came with them.
        ThemeListFragment.showError(this.fragment, "Server Error!");
    }

    @Override
    public final void onException(IOException iOException) {
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (!(activity != null && activity.isFinishing())) {
                ThemeListFragment themeListFragment = this.fragment;
                // getString needs the fragment to be attached to a context, so the context is
                // checked before the message is read.
                if (!themeListFragment.isDetached() && themeListFragment.isAdded() && themeListFragment.getContext() != null) {
                    String string = this.fragment.getString(R.string.server_error_text);
                    ThemeListFragment.showError(this.fragment, string);
                }
            }
        }
    }
}
