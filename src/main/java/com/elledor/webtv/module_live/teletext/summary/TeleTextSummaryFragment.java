/*
 * Shows a text summary on a pager page: the summary is put in through newInstance or setSummary,
 * restored from the arguments in onCreate, and rendered on every onCreateView into a layout that
 * is inflated and bound once and then reused. It also reports page start and end, plus session
 * resume and pause, to the analytics library in step with the fragment's lifecycle.
 */
package com.elledor.webtv.module_live.teletext.summary;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.utils.view.ViewPageFragment;
import com.elledor.webtv.module_live.R;
import com.elledor.webtv.module_live.R2;
import com.umeng.analytics.MobclickAgent;

public class TeleTextSummaryFragment extends ViewPageFragment {
    @BindView(R2.id.summary)
    public TextView summaryText;
    private String summary;
    private static final String ARG_SUMMARY = "summary";

    private void showSummary() {
        // An empty summary, as StringUtils.isEmpty judges it, gets a fixed placeholder text
        // instead, and scrolling is only enabled for real text.
        if (StringUtils.isEmpty(summary)) {
            summaryText.setText("暂无任何内容！");
        } else {
            // ScrollingMovementMethod lets the TextView scroll its own text when it is taller than
            // the view, so a long summary needs no outer scroll container.
            summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
            summaryText.setText(summary);
        }
    }

    /**
     * The summary is also kept in the arguments bundle, so it survives if the system recreates
     * the fragment.
     */
    public static TeleTextSummaryFragment newInstance(String summary) {
        TeleTextSummaryFragment fragment = new TeleTextSummaryFragment();
        fragment.setSummary(summary);
        Bundle args = new Bundle();
        args.putString(ARG_SUMMARY, summary);
        fragment.setArguments(args);
        return fragment;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when the field is still null, so a summary set directly before
        // onCreate takes priority. After the system recreates the fragment, the field starts null
        // and is refilled from the arguments.
        if (summary == null && getArguments() != null) {
            summary = getArguments().getString(ARG_SUMMARY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and reused, so the layout is inflated and bound only once
        // even when the pager destroys and recreates the view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_teletext_summary, container, false);
            ButterKnife.bind(this, rootView);
        }
        showSummary();
        // A reused rootView can still be attached to the container from an earlier onCreateView.
        // Detaching it first avoids the error Android raises when a view that already has a parent
        // is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one in onResume so the analytics library can pair the start
        // and end of this page.
        MobclickAgent.onPageEnd("图文直播介绍");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("图文直播介绍");
        MobclickAgent.onResume(getContext());
    }
}
