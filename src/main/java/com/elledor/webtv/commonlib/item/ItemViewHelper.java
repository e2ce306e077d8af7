package com.elledor.webtv.commonlib.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.glide.GlideOptionsUtils;
import com.elledor.webtv.commonlib.R;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.GlobalNewsBean;
import com.elledor.webtv.commonlib.utils.qiniu.ImageUrlUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Map;

/**
 * Bindings shared by the list rows of this package.
 * <p>
 * The rows split the GlobalNewsBean list by type, and within a type by newsStyle, so that each
 * bean is taken by one delegate:
 * <ul>
 * <li>"0" pinned: ItemTopNews with a picture, ItemTopNoPicture without.</li>
 * <li>"1" article, "5" live room, "9" live news and an empty or unknown type (see
 * {@link #isArticleType}): ItemNoPicture without a picture or with style 3, otherwise style 0
 * ItemCommonLarge, 2 ItemCommonLeft, 4 ItemCommonThreePics and any other style
 * ItemCommonRight.</li>
 * <li>"2" picture set: ItemPicture. "3" video: style 0 ItemVideoLarge, 2 ItemVideoLeft, any other
 * ItemVideoRight.</li>
 * <li>"4" advert: style 0 ItemAdvLarge, 1 ItemAdvCommon, 2 ItemAdvGroup, any other
 * ItemOtherAdv.</li>
 * <li>"6" ItemGoodLife, "7" ItemSmallVideo, "8" link news ItemTitleNews, "10" catch news
 * ItemCatchNews.</li>
 * <li>"11", "12", "13" union: style 1 ItemUnionLarge, any other ItemUnion. "100" union section
 * header: ItemUnionTag.</li>
 * <li>"14" ItemTeleText. "15" circle post: style 3 ItemCircleVideo, 2 ItemCirclePicture, any other
 * ItemCircleText. "16" ItemCircleTopic, "17" ItemScoopTopic, "18" ItemScoop, "19" ItemActivity,
 * "20" ItemTopShopping.</li>
 * </ul>
 */
final class ItemViewHelper {

  private ItemViewHelper() {
  }

  /**
   * Types drawn by the common article rows. A null or empty type, and any type no other row
   * claims, falls here too, so a list never meets a bean that no delegate takes.
   */
  static boolean isArticleType(String type) {
    if (type == null) {
      return true;
    }
    switch (type) {
      case "0":
      case "2":
      case "3":
      case "4":
      case "6":
      case "7":
      case "8":
      case "10":
      case "11":
      case "12":
      case "13":
      case "14":
      case "15":
      case "16":
      case "17":
      case "18":
      case "19":
      case "20":
      case "100":
        return false;
      default:
        return true;
    }
  }

  /**
   * Sets the title. The colour is reset on every bind, then grayed when the read history is kept
   * and holds this newsId, as the advert rows do.
   */
  static void bindTitle(Context context, TextView title, GlobalNewsBean bean) {
    title.setText(bean.getTitle());
    title.setTextColor(context.getResources().getColor(R.color.global_black_lv1));
    // 如果设置了记录浏览过的新闻，则置灰显示
    if (CommonUtils.getInstance().isRecordReadHistory() && Hawk.contains("readHistory")) {
      Map<String, String> hashMap = CommonUtils.getInstance().getReadHistory();
      if (hashMap != null && bean.getNewsId() != null && hashMap.containsKey(bean.getNewsId())) {
        title.setTextColor(context.getResources().getColor(R.color.global_gray_lv1));
      }
    }
  }

  /**
   * Shows the text, or hides the view when the text is empty.
   */
  static void bindText(TextView view, String text) {
    if (StringUtils.isNotEmpty(text)) {
      view.setVisibility(View.VISIBLE);
      view.setText(text);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Shows the publish date in the app's date form, or hides the view without a date.
   */
  static void bindDate(TextView view, String date) {
    if (StringUtils.isNotEmpty(date)) {
      view.setVisibility(View.VISIBLE);
      view.setText(DateUtils.formatDate(date));
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Shows a read count only at or above the site's minimum. A minimum of 0 turns counts off, and a
   * minimum that cannot be read hides the count, as in ItemActivity.
   */
  static void bindScanNum(TextView view, int scanNum, String suffix) {
    try {
      int showMinNum = Integer.parseInt(CommonUtils.getInstance().getMinScanNum());
      if (showMinNum != 0 && scanNum >= showMinNum) {
        view.setText(StringUtils.formatNum(scanNum + "") + suffix);
        view.setVisibility(View.VISIBLE);
      } else {
        view.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Shows a count with its suffix when it is above 0, e.g. 12 and " 评论" give "12 评论".
   */
  static void bindCount(TextView view, int count, String suffix) {
    if (count > 0) {
      view.setText(count + suffix);
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Loads a large image as given, with the default cover for loading and errors.
   */
  static void loadLarge(Context context, ImageView view, String url) {
    Glide.with(context).load(url)
        .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default))
        .into(view);
  }

  /**
   * Loads a small image through resizeImageUrl, as the common and group adverts do.
   */
  static void loadSmall(Context context, ImageView view, String url) {
    // 固定图片大小
    Glide.with(context).load(ImageUrlUtils.getInstance().resizeImageUrl(url))
        .apply(GlideOptionsUtils.getInstance().getOptions(R.drawable.cover_large_default, R.drawable.cover_large_default))
        .into(view);
  }

  /**
   * Fills up to three image slots. An empty url hides its slot, so one picture leaves two blank
   * slots rather than stretching.
   */
  static void loadPictures(Context context, ImageView[] views, String... urls) {
    for (int i = 0; i < views.length; i++) {
      String url = i < urls.length ? urls[i] : null;
      if (StringUtils.isNotEmpty(url)) {
        views[i].setVisibility(View.VISIBLE);
        loadSmall(context, views[i], url);
      } else {
        views[i].setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Binds the part every circle row shares: nickname, time, text, topic and views.
   */
  static void bindCirclePost(Context context, ViewHolder holder, GlobalNewsBean bean) {
    bindText((TextView) holder.getView(R.id.nickname), bean.getCatalogId());
    bindDate((TextView) holder.getView(R.id.publish_date), bean.getPublishDate());
    // 设置内容
    TextView title = holder.getView(R.id.title);
    bindTitle(context, title, bean);
    // 设置话题
    TextView topic = holder.getView(R.id.topic);
    if (StringUtils.isNotEmpty(bean.getOrigin())) {
      topic.setVisibility(View.VISIBLE);
      topic.setText("#" + bean.getOrigin() + "#");
    } else {
      topic.setVisibility(View.GONE);
    }
    bindScanNum((TextView) holder.getView(R.id.scan_num), bean.getScanNum(), " 浏览");
  }
}
