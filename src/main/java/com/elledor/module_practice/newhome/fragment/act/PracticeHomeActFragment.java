/*
 * Shows a vertical list of practice activities, each row with a cover, name, recruitment deadline,
 * volunteer count and status badge, and opens an activity's detail page on tap. The list and an
 * institution id arrive through newInstance, are read back from the arguments in initViews, and
 * feed setupList. setupList binds one adapter to the items list and wraps it so an empty layout
 * shows when there are no rows. New contents come as PracticeHomeActRefresh events on the event
 * bus and replace the list in place. The fragment registers in initViews and unregisters in
 * onDestroy.
 */
package com.elledor.module_practice.newhome.fragment.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeHomeActFragment extends BaseFragment {
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    private View rootView;
    /**
     * Keeps the list it was built with, so rows only follow changes made to that same list object.
     */
    private CommonAdapter<PracticeAcitivityBean> adapter;
    /**
     * Shared by the adapter, the click listener and refresh. After setupList it must be changed in
     * place, never replaced, or the adapter and the listener would work from different lists.
     */
    private List<PracticeAcitivityBean> items = new ArrayList<>();
    /**
     * This wrapper, not the plain adapter, is what the RecyclerView shows, so change notifications
     * go through it.
     */
    private EmptyWrapper<PracticeAcitivityBean> emptyWrapper;
    /**
     * Passed on to the detail page with every item click.
     */
    private String instId;

    private void setupList() {
        // The arguments can hold a null list when newInstance got null, so an empty list is made
        // before the adapter takes it.
        if (items == null) {
            items = new ArrayList<>();
        }
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.practice_item_home_act, items) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, final PracticeAcitivityBean item, int position) {
                RoundedImageView cover = holder.getView(R.id.cover);
                // Loading with the application context means Glide does not tie these requests to
                // the fragment's lifecycle.
                Glide.with(getContext().getApplicationContext()).load(item.getLogo())
                        .apply(new RequestOptions()
                                .error(R.drawable.cover_large_default)
                                .placeholder(R.drawable.cover_large_default)
                        ).into(cover);
                TextView title = holder.getView(R.id.title);
                TextView endTime = holder.getView(R.id.end_time);
                TextView person_txt = holder.getView(R.id.person_txt);
                TextView personNum = holder.getView(R.id.person_num);
                ImageView status = holder.getView(R.id.status);
                title.setText(item.getName());
                // Shows the prefix "招募截止：" followed by the end time as formatted by DateUtils.
                endTime.setText("招募截止：" + DateUtils.formatDate(item.getEndTime()));
                // a demanded quantity of 0 means no limit
                if (item.getQuantityDemanded() == 0) {
                    personNum.setText(item.getVolunteerNum() + "/不限");
                } else {
                    // For example, 12 volunteers against a demand of 30 show as "12/30".
                    personNum.setText(item.getVolunteerNum() + "/" + item.getQuantityDemanded());
                }
                // getStatus must be non-null, because a switch on a null String throws
                // NullPointerException. END greys out all texts; the other known states share the
                // normal colours and differ only in their badge. An unknown status gets the same
                // look and badge as BEGINNING.
                switch (item.getStatus()) {
                    case "END":
                        title.setTextColor(getResources().getColor(R.color.practice_global_black_lv1_60per));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        personNum.setTextColor(getResources().getColor(R.color.practice_normal_color_60per));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_end_icon).into(status);
                        break;
                    case "NOT_BEGIN":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_forecast_icon).into(status);
                        break;
                    case "RECRUIT":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_join_icon).into(status);
                        break;
                    case "BEGINNING":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon).into(status);
                        break;
                    case "SERVICE":
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));
                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_service_icon).into(status);
                        break;
                    default:
                        title.setTextColor(getResources().getColor(R.color.global_black_lv1));
                        endTime.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        person_txt.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        personNum.setTextColor(getResources().getColor(R.color.global_base));

                        Glide.with(getContext().getApplicationContext())
                                .load(R.drawable.practice_act_on_icon).into(status);
                        break;
                }

            }
        };
        recycleView.setAdapter(adapter);
        // The wrapper shows the empty layout while the list has no items, and replaces the plain
        // adapter as the one attached to the list.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.practice_layout_list_empty_view);
        recycleView.setAdapter(emptyWrapper);

    }

    private void initView() {
        setupList();

    }

    /**
     * Items and instId are set as fields and also kept in the arguments, so they survive
     * recreation of the fragment.
     */
    public static PracticeHomeActFragment newInstance(List<PracticeAcitivityBean> items, String instId) {
        PracticeHomeActFragment fragment = new PracticeHomeActFragment();
        Bundle args = new Bundle();
        args.putSerializable("items", items == null ? null : new ArrayList<>(items));
        args.putString("instId", instId);
        fragment.setArguments(args);
        fragment.setItems(items);
        fragment.setInstId(instId);
        return fragment;
    }

    /**
     * Needs the adapter built by setupList, so initViews must have run first. position indexes
     * straight into items, and the numeric id is sent as a string.
     */
    private void setupItemClick() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String userName = CommonUtils.getInstance().getUserName();
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + items.get(position).getId());
                bundle.putString("userName", userName);
                bundle.putString("instId", instId);
                bundle.putString("title", items.get(position).getName());
                RouterManager.navigateWithBundle("/practice/practice_act_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout attributes are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.practice_fragment_home_act, null);
        return rootView;
    }


    @Override
    public void initViews() {
        // Registering here pairs with the unregister in onDestroy, so refresh events are received
        // only between the two.
        BusFactory.getBus().register(this);
        if (getArguments() != null) {
            // When arguments exist, their values replace whatever setItems and setInstId stored.
            items = (List<PracticeAcitivityBean>) getArguments().getSerializable("items");
            instId = getArguments().getString("instId");
        }
        initView();
    }

    @Override
    public void initData() {
        setupItemClick();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onUserVisibleResume() {

    }

    @Override
    public void onUserInvisible() {


    }

    public void onNetworkChanged() {

    }

    /**
     * Affects the rows only if called before setupList builds the adapter; later calls leave the
     * adapter on the old list.
     */
    public void setItems(List<PracticeAcitivityBean> items) {
        this.items = items;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeHomeActRefresh event) {
        if (event != null) {
            List<PracticeAcitivityBean> list = event.getActivities();
            if (list != null) {
                if (list.size() > 0) {
                    items.clear();
                    items.addAll(list);
                    emptyWrapper.notifyDataSetChanged();
                }
            }
        }
    }
}
