package com.elledor.webtv.commonlib.utils.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of fragments shown as pages of a ViewPager. Subclasses inflate into rootView once and
 * reuse it when the pager recreates their view; onFragmentVisibleChange tells them when the page
 * comes into or goes out of view.
 */
public class ViewPageFragment extends Fragment {

    protected View rootView;
    private boolean fragmentVisible;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && !fragmentVisible) {
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, onViewCreated reports the first showing.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser != fragmentVisible) {
            fragmentVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragmentVisible = false;
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /**
     * @param isVisible true when the page came into view, false when it left
     */
    public void onFragmentVisibleChange(boolean isVisible) {
    }
}
