/*
 * Binds the activity's view fields to their layout views and routes five buttons to its onClick,
 * then undoes both in unbind. The constructor looks up each id inside the given root view and
 * throws if a view is missing or has the wrong type. Each button view is kept in its own field so
 * unbind can detach its listener. Clicks pass through a debouncing listener that suppresses repeat
 * clicks arriving before the previous one is handled. unbind may run once; a second call throws
 * because the activity reference is already cleared.
 */
package com.elledor.party.party.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PartyDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses this to detect a repeated call.
   */
  private PartyDataActivity activity;

  /**
   * The five button fields hold, in order, the back, change-data, study, community and test views.
   */
  private View bottomView;

  private View bottomView2;

  private View bottomView3;

  private View bottomView4;

  private View bottomView5;

  @UiThread
  public PartyDataActivity_ViewBinding(PartyDataActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyDataActivity_ViewBinding(final PartyDataActivity target, View source) {
    this.activity = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, with the description
    // string in the message to name the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.community = Utils.findRequiredViewAsType(source, R.id.community, "field 'community'", TextView.class);
    target.zone = Utils.findRequiredViewAsType(source, R.id.zone, "field 'zone'", TextView.class);
    target.face = Utils.findRequiredViewAsType(source, R.id.face, "field 'face'", TextView.class);
    target.isWork = Utils.findRequiredViewAsType(source, R.id.isWork, "field 'isWork'", TextView.class);
    target.studyCount = Utils.findRequiredViewAsType(source, R.id.study_count, "field 'studyCount'", TextView.class);
    target.scoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'scoreCount'", TextView.class);
    target.articleCount = Utils.findRequiredViewAsType(source, R.id.article_count, "field 'articleCount'", TextView.class);
    target.answerCount = Utils.findRequiredViewAsType(source, R.id.answer_count, "field 'answerCount'", TextView.class);
    target.challengeCount = Utils.findRequiredViewAsType(source, R.id.challenge_count, "field 'challengeCount'", TextView.class);
    target.challengeRank = Utils.findRequiredViewAsType(source, R.id.challenge_rank, "field 'challengeRank'", TextView.class);
    target.winCount = Utils.findRequiredViewAsType(source, R.id.win_count, "field 'winCount'", TextView.class);
    target.loseCount = Utils.findRequiredViewAsType(source, R.id.lose_count, "field 'loseCount'", TextView.class);
    target.compareRank = Utils.findRequiredViewAsType(source, R.id.compare_rank, "field 'compareRank'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The description names the onClick method, so a missing button is reported against it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    bottomView = view;
    // All five listeners forward to the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_data, "method 'onClick'");
    bottomView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_enter, "method 'onClick'");
    bottomView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_enter, "method 'onClick'");
    bottomView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_enter, "method 'onClick'");
    bottomView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyDataActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind fails at the check above.
    this.activity = null;

    // Nulling the fields lets the views be collected while the activity object lives on; the
    // activity must not use them after this.
    target.header = null;
    target.name = null;
    target.community = null;
    target.zone = null;
    target.face = null;
    target.isWork = null;
    target.studyCount = null;
    target.scoreCount = null;
    target.articleCount = null;
    target.answerCount = null;
    target.challengeCount = null;
    target.challengeRank = null;
    target.winCount = null;
    target.loseCount = null;
    target.compareRank = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing each listener drops the anonymous class, which holds the activity through target.
    bottomView.setOnClickListener(null);
    bottomView = null;
    bottomView2.setOnClickListener(null);
    bottomView2 = null;
    bottomView3.setOnClickListener(null);
    bottomView3 = null;
    bottomView4.setOnClickListener(null);
    bottomView4 = null;
    bottomView5.setOnClickListener(null);
    bottomView5 = null;
  }
}
