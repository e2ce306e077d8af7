/*
 * Shows one practice order handed over in the launching intent: detail text, address, category, a
 * status icon, an optional linked-activity row and an image grid. initViews reads the "bean" and
 * "instId" extras and then calls showOrder, which fills the bound views, so binding must already
 * have happened. Tapping an image opens a browser over all the order's image URLs starting at the
 * tapped one. The more button routes to the linked activity's detail page with its id, name, the
 * instId extra and the current user name. Page visits are logged from onResume and onPause.
 */
package com.elledor.module_practice.order.mine.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.glide.GlideRoundTransform;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.Image;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineAdapter;
import com.elledor.webtv.commonlib.utils.view.NineGridLayout.NineLayout;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/orderDetail")
public class PracticeOrderDetailActivity extends BaseActivity {

    @BindView(R2.id.content)
    public TextView content;
    @BindView(R2.id.nine_layout)
    public NineLayout nineLayout;
    @BindView(R2.id.address)
    public TextView address;
    @BindView(R2.id.type_name)
    public TextView typeName;
    @BindView(R2.id.status)
    public ImageView status;
    @BindView(R2.id.act_title)
    public TextView actTitle;
    @BindView(R2.id.act_layout)
    public RelativeLayout actLayout;

    /**
     * Set once in initViews from the serialized "bean" extra; showOrder and both click handlers
     * read it afterwards.
     */
    private PracticeOrderBean orderBean;
    /**
     * Only forwarded to the activity detail route when the more button is tapped.
     */
    private String instId;

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_order_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        orderBean = (PracticeOrderBean) getIntent().getSerializableExtra("bean");
        instId = getIntent().getStringExtra("instId");
        showOrder();
    }

    @Override
    public void configImmersionBar(ImmersionBar immersionBar) {
        initImmersionBar();
    }

    @Override
    public BaseIViewPresenter createPresenter() {
        // No presenter: the screen only displays data it was given in the intent.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page key as onPageStart in onResume, so each visit is logged as a start
        // and end pair.
        ActionLogUtils.getInstance().logPageVisit(this, "practiceOrderDetail");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceOrderDetail");
    }

    /**
     * Keeps only each image's URL, with width and height passed as 0, and preserves order so grid
     * position i is the i-th order image.
     */
    private List<Image> toImageList(List<PracticeOrderBean.Image> practiceImageList) {
        List<Image> imageList = new ArrayList<>();
        for (int i = 0; i < practiceImageList.size(); i++) {
            imageList.add(new Image(practiceImageList.get(i).getUrl(), 0, 0));
        }
        return imageList;
    }

    @SuppressLint("SetTextI18n")
    private void showOrder() {
        content.setText(orderBean.getDetail());
        address.setText("地址：" + orderBean.getAddress());
        typeName.setText(orderBean.getParentTypeName() + "·" + orderBean.getTypeName());
        // Statuses 0 to 3 each have their own icon; any other value falls back to the icon for 2,
        // so status 7 looks the same as status 2.
        switch (orderBean.getStatus()) {
            case 0:
                status.setImageResource(R.drawable.practice_order_wait_icon);
                break;
            case 1:
                status.setImageResource(R.drawable.practice_order_refuse_icon);
                break;
            case 2:
                status.setImageResource(R.drawable.practice_order_going_icon);
                break;
            case 3:
                status.setImageResource(R.drawable.practice_order_ready_icon);
                break;
            default:
                status.setImageResource(R.drawable.practice_order_going_icon);
                break;
        }
        // The row shows only for a linked activity with a non-zero id; otherwise it is hidden.
        if (orderBean.getActivity() != null && orderBean.getActivity().getId() != 0) {
            actLayout.setVisibility(View.VISIBLE);
            actTitle.setText(orderBean.getActivity().getName());
        }else{
            actLayout.setVisibility(View.GONE);
        }
        // A null or empty image list hides the grid instead of showing empty cells.
        if(orderBean.getImages() != null && orderBean.getImages().size() > 0){
            nineLayout.setVisibility(View.VISIBLE);
            nineLayout.setGap(10);
            List<Image> images = toImageList(orderBean.getImages());
            Adapter adapter =  new Adapter(this,images);
            nineLayout.setAdapter(adapter);
            nineLayout.setOnItemClickListerner(new NineLayout.OnItemClickListerner() {
                @Override
                public void onItemClick(View v, int position) {
                    // Rebuilt in the same order as toImageList, so the tapped position indexes the
                    // same image in the browser.
                    ArrayList<String> strings = new ArrayList<>();
                    for(int i=0; i < orderBean.getImages().size();i++){
                        strings.add(orderBean.getImages().get(i).getUrl());
                    }
                    MNImageBrowser.showImageBrowser(PracticeOrderDetailActivity.this, v, position,strings);
                }
            });
        }else{
            nineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves both buttons, told apart by view id.
     */
    @OnClick({R2.id.back_btn, R2.id.more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        }else if(id ==R.id.more){
            String userName = CommonUtils.getInstance().getUserName();
            Bundle bundle = new Bundle();
            // The id becomes a string by concatenation, e.g. 42 becomes "42".
            bundle.putString("id", orderBean.getActivity().getId() + "");
            bundle.putString("userName", userName);
            bundle.putString("title",orderBean.getActivity().getName());
            bundle.putString("instId",instId);
            RouterManager.navigate("/practice/practice_act_detail", bundle);
        }
    }

    // 多图
    public class Adapter extends NineAdapter {

        /**
         * Hands the list to NineAdapter, whose list field the methods below read.
         */
        public Adapter(Context context, List<Image> list) {
            super(context, list);
        }

        @Override
        public int getCount() {
            // A null list yields zero cells.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getUrl(int position) {
            // Returns null when getItem does, that is when there is no list.
            return getItem(position) == null ? null : ((Image) getItem(position)).getUrl();
        }

        @Override
        public View getView(int position, View convertView) {
            // A new ImageView is built on every call; Glide loads the URL with centre crop,
            // rounded corners of radius 4, and a default cover image if loading fails.
            ImageView imageView = new ImageView(PracticeOrderDetailActivity.this);
            Glide.with(PracticeOrderDetailActivity.this)
                    .load(list.get(position).getUrl())
                    .apply(new RequestOptions().error(R.drawable.cover_normal_default).centerCrop().transform(new GlideRoundTransform(4)))
                    .into(imageView);
            return imageView;
        }
    }
}
