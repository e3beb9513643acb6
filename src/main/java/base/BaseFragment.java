/*
 * Subclasses name a layout and override the empty hooks, which the lifecycle overrides call after
 * the framework's own step, except onRelease. Requests registered with addRequest stay in the list
 * until clearRequests empties it. cancelRequests cancels every call still listed but leaves the
 * list as it is.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import network.RequestCall;

/**
 * A fragment showing the layout getLayoutId names. onViewCreated(View) sets it up, onFragmentResume
 * and onFragmentPause follow resume and pause, and onRelease runs when the view goes, so the
 * requests added with addRequest can be cancelled before their answers reach a view that is gone.
 */
public abstract class BaseFragment extends Fragment {
    private final List<RequestCall<?>> requests = new ArrayList<>();

    public abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        // onRelease runs before super.onDestroyView, while the view still exists, so a subclass
        // can still reach its views there.
        onRelease();
        super.onDestroyView();
    }

    public void onViewCreated(View view) {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onRelease() {
    }

    public final void addRequest(RequestCall<?> call) {
        requests.add(call);
    }

    public final void cancelRequests() {
        for (RequestCall<?> call : requests) {
            // Every listed call is cancelled on each pass, including ones cancelled before, since
            // this method does not empty the list.
            call.cancel();
        }
    }

    public final void clearRequests() {
        requests.clear();
    }
}
