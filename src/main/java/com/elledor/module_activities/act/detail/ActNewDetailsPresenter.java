/*
 * Prepares a loaded activity for the detail screen and relays actions between that screen and
 * ActNewDetailsModel. When details arrive, onDetailsLoaded first replaces null Integer and Long
 * fields with zero across the bean and its nested parts. It then shortens the activity and vote
 * times to MM.dd HH:mm, builds a title span with a status badge, and builds a pager adapter whose
 * tabs depend on the activity's flags. The view is cast to both Context and FragmentActivity, so
 * its implementation has to be an activity. The newest extra-rule voting list fragment is kept in
 * a field that the adapter hands back.
 */
package com.elledor.module_activities.act.detail;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elledor.module_activities.R;
import com.elledor.module_activities.act.album.ActAlbumFragment;
import com.elledor.module_activities.act.comment.CommentListFragment;
import com.elledor.module_activities.act.player.list.PlayerListFragment;
import com.elledor.module_activities.act.player.newlist.PlayerNewListFragment;
import com.elledor.module_activities.common.ActivityConstant;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.commonlib.entity.act.ActDetailsBean;
import com.elledor.webtv.commonlib.entity.act.ActivityBean;
import com.elledor.webtv.commonlib.entity.act.ActivityListTempBean;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ActNewDetailsPresenter implements ActNewDetailsContract.ActDetailsPresenter {
    private ActNewDetailsContract.ActDetailsModel model;
    private ActNewDetailsContract.ActDetailsView view;
    /**
     * Set by buildPageAdapter only when the extra-rule voting list is created, and read back
     * through ViewPageAdapter.getPlayerFragment. A later build without that list leaves the
     * earlier instance here.
     */
    private PlayerNewListFragment playerListFragment;
    public ActNewDetailsPresenter(ActNewDetailsContract.ActDetailsView view) {
        this.model = new ActNewDetailsModel(this);
        this.view = view;

    }

    @Override
    public void showError(int errorType, String message) {
        view.showError(errorType, message);
    }

    @Override
    public void loadDetails(int actId, int errorType) {
        model.loadDetails(actId, errorType);
    }

    @Override
    public void onActionSuccess() {
        view.onActionSuccess();
    }

    @Override
    public void submitAction(int actId, String flag) {
        model.submitAction(String.valueOf(actId), flag);
    }

    @Override
    public void signUp(Integer actId) {
        // String concatenation turns the Integer into its decimal text; a null Integer would
        // become the text null.
        model.signUp("" + actId);
    }

    /***
     * 将部分字段中为空的数字转为0
     */
    private void clearNullNumericFields(Object bean) {
        // Null input is skipped, so fillDefaults can pass nested parts that are absent.
        if (bean == null) {
            return;
        }
        try {
            // Only the runtime class's own declared fields are visited, not inherited ones, and
            // only null values are changed, so primitive fields stay as they are. Example: a null
            // Integer field becomes 0 and a null Long field becomes 0L, while a null String stays
            // null.
            Field[] actFields = bean.getClass().getDeclaredFields();
            if (actFields != null) {
                for (Field actField : actFields) {
                    // Without setAccessible, get and set on private fields would throw
                    // IllegalAccessException.
                    actField.setAccessible(true);
                    Object value = actField.get(bean);
                    if (value == null) {
                        //判断当前字段是引用类型，需要转换为普通数字
                        if (actField.getType().getSimpleName().equals(Integer.class.getSimpleName())) {
                            //Integer
                            actField.set(bean, 0);
                        }
                        if (actField.getType().getSimpleName().equals(Long.class.getSimpleName())) {
                            //Long
                            actField.set(bean, 0L);
                        }

                    }

                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void fillDefaults(ActDetailsBean bean) {
        // Each nested part is handled separately because clearNullNumericFields does not recurse.
        // bean.getActivity() is dereferenced with no null check, so it must be non-null.
        // getActivityLive, getImages and getVote may return null, since null input is skipped.
        clearNullNumericFields(bean);
        clearNullNumericFields(bean.getActivityLive());
        clearNullNumericFields(bean.getActivity());
        clearNullNumericFields(bean.getActivity().getActivity());
        clearNullNumericFields(bean.getActivity().getImages());
        clearNullNumericFields(bean.getActivity().getVote());
    }

    private ActNewDetailsPresenter.ViewPageAdapter buildPageAdapter(ActDetailsBean bean) {
        // Tabs are added in a fixed order: voting when isVote is 1, introduction always, album
        // when isAlbum is 1, comments when isComment is 1, and results when result is non-empty
        // and showResult is 1. Example: isVote 1, isAlbum 0, isComment 1 and no result gives 活动投票,
        // 活动介绍, 活动评论, so the comment tab is at index 2.
        ActivityBean actBean = bean.getActivity().getActivity();
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        if (actBean.getIsVote() == 1) {
            titles.add("活动投票");
            // An extra-rule vote gets the new list, built from the vote's voteNum, perMinVote and
            // perReceiver. Otherwise the older list receives the activity's vote and activity
            // status.
            if (bean.getVote() != null && bean.getVote().getExtraRule() == 1) {
                playerListFragment = PlayerNewListFragment.newInstance(actBean.getId(),
                        actBean.getPageViews(), bean.getSumPlayer(), bean.getSumVote(),
                        bean.getVote().getVoteNum(), bean.getVote().getPerMinVote(), bean.getVote().getPerReceiver());
                fragments.add(playerListFragment);
            } else {
                fragments.add(PlayerListFragment.newInstance(actBean.getId(), actBean.getPageViews(),
                        bean.getSumPlayer(), bean.getSumVote(), bean.getActivity().getVoteStatus(),
                        bean.getActivity().getActStatus()));
            }
        }
        titles.add("活动介绍");
        fragments.add(ActivityDetailsFragment.newInstance(actBean.getDetail()));
        if (actBean.getIsAlbum() == 1) {
            titles.add("活动相册");
            fragments.add(ActAlbumFragment.newInstance((ArrayList) bean.getImages(),
                    actBean.getId()));
        }
        if (actBean.getIsComment() == 1) {
            titles.add("活动评论");
            fragments.add(CommentListFragment.newInstance(actBean.getId()));
        }
        if (!TextUtils.isEmpty(actBean.getResult()) && actBean.getShowResult() == 1) {
            titles.add("结果公布");
            fragments.add(ActivityDetailsFragment.newInstance(actBean.getResult()));
        }
        // The introduction tab guarantees at least one title, so toArray yields an array whose
        // length equals the list's size and whose titles line up one to one with the fragments.
        // The view must be a FragmentActivity for this cast.
        return new ViewPageAdapter(((FragmentActivity) view).getSupportFragmentManager(), fragments, titles.toArray(new String[1]));
    }

    /**
     * 填充title的状态
     */
    private SpannableStringBuilder buildStatusSpan(ActivityListTempBean bean) {
        // At most one badge is drawn. While the activity is in progress, open sign-up takes
        // precedence over voting, and voting over the plain in-progress badge. An ended activity
        // gets the end badge, and any other status gets no image before the trimmed name.
        int actStatus = bean.getActStatus(); //活动状态
        int applyStatus = bean.getApplyStatus(); //报名状态
        int voteStatus = bean.getVoteStatus();
        SpanUtils spanUtils = new SpanUtils((Context) view);
        if (actStatus == ActivityConstant.ACT_STATUS_PROCESSING) { //活动进行中
            if (applyStatus == 1) { //报名中
                spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_singup));
            } else if (voteStatus == ActivityConstant.VOTE_STATUS_ON) { //投票中
                spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_voteon));
            } else {
                spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_processing));
            }
        } else if (actStatus == ActivityConstant.ACT_STATUS_END) { //活动已结束
            spanUtils.appendImage(ContextCompat.getDrawable((Context) view, R.drawable.img_status_end));
        }
        spanUtils.append(bean.getActivity().getActName().trim());
        return spanUtils.create();
    }

    /**
     * 将 times 按 inputFormat 的格式解析后以 outputFormat 的格式输出，为空时返回 "-"
     */
    private String formatDate(SimpleDateFormat outputFormat, SimpleDateFormat inputFormat, String times) {
        // Empty or null input becomes -. Text that does not match inputFormat has its exception
        // printed and is returned unchanged.
        if (TextUtils.isEmpty(times)) {
            times = "-";
        } else {
            try {
                Date date = inputFormat.parse(times);
                times = outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return times;
    }

    /**
     * 格式化日期
     */
    private void formatTimes(ActivityListTempBean listTempBean) {
        // yyyy-MM-dd HH:mm:ss becomes MM.dd HH:mm, dropping the year and seconds. The bean is
        // changed in place, and a second pass would leave the values as they are, because the
        // shortened form no longer parses.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.US);
        listTempBean.getActivity().setStartTime(formatDate(outputFormat, inputFormat, listTempBean.getActivity().getStartTime()));
        listTempBean.getActivity().setEndTime(formatDate(outputFormat, inputFormat, listTempBean.getActivity().getEndTime()));
        listTempBean.getActivity().setApplyEndTime(formatDate(outputFormat, inputFormat, listTempBean.getActivity().getApplyEndTime()));
        // Vote times are changed only when a vote section exists.
        if (listTempBean.getVote() != null) {
            listTempBean.getVote().setEndTime(formatDate(outputFormat, inputFormat, listTempBean.getVote().getEndTime()));
            listTempBean.getVote().setStartTime(formatDate(outputFormat, inputFormat, listTempBean.getVote().getStartTime()));
        }
    }

    @Override
    public void onDetailsLoaded(ActDetailsBean bean) {
        // The bean is first normalized, then reformatted, and only then read for the title and
        // tabs, so the view receives the changed bean.
        fillDefaults(bean);
        formatTimes(bean.getActivity());
        view.showDetails(bean, buildStatusSpan(bean.getActivity()), buildPageAdapter(bean));

    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onFailure(int sign) {
        view.onFailure(sign);
    }

    @Override
    public void onSuccess() {
        view.onSuccess();
    }

    /**
     * An inner class rather than a static one, so getPlayerFragment can return the presenter's
     * playerListFragment field. Holds the fragments and titles built by buildPageAdapter at
     * matching indexes.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        private String[] titles;

        public ViewPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        /**
         * 获取 评论 显示item
         */
        public int getCommentTabIndex() {
            // Returns the first tab titled 活动评论, or 0 when there is none. The introduction tab
            // always comes before it, so a real comment tab is never at 0, and 0 means it is
            // absent.
            int index = 0;
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals("活动评论")) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * 获取选手列表
         */
        public PlayerNewListFragment getPlayerFragment() {
            // Checks only the first page, where the voting tab sits when present, then returns the
            // presenter's stored instance rather than the list entry.
            if (fragments.get(0) instanceof PlayerNewListFragment) {
                return playerListFragment;
            } else {
                return null;
            }
        }

        /**
         * 获取 投票 显示item
         */
        public int getVoteTabIndex() {
            // The voting tab is first whenever it exists, so the result is 0 whether or not the
            // tab is present.
            int index = 0;
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals("活动投票")) {
                    index = i;
                    break;
                }
            }
            return index;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }
    }
}
