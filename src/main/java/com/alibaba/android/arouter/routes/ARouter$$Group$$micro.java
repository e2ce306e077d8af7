/*
 * Registers every route of the micro group with the router. loadInto fills the shared route table
 * with one RouteMeta per path, and every one of them is an activity. Each entry links a path
 * string to an activity class, the group name micro, an optional map from parameter name to type
 * code, a priority of -1 and an extra int of Integer.MIN_VALUE. The router loads these entries
 * into its table the first time a path in the group is looked up, and from then on it resolves
 * navigation by map key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_microvideo.shortvideo.ShortVideoActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.ClassicHomeActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.ClassicDetailActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.detail.ClassicDetailNewActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.list.ClassicListActivity;
import com.elledor.webtv.module_microvideo.shortvideo.classic.news.ClassicHomeNewsActivity;
import com.elledor.webtv.module_microvideo.shortvideo.play.QXShortVideoPlayActivity;
import com.elledor.webtv.module_microvideo.shortvideo.play.ShortVideoPlayActivity;
import com.elledor.webtv.module_microvideo.shortvideo.rank.ShortVideoRankActivity;
import com.elledor.webtv.module_microvideo.shortvideo.search.ShortVideoSearchActivity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.ShortVideoShoot2Activity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.ShortVideoShootActivity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.ShortVideoUploadActivity;
import com.elledor.webtv.module_microvideo.shortvideo.shoot.upload.select.ShortVideoTagSelectActivity;
import com.elledor.webtv.module_microvideo.shortvideo.theme.ShortVideoThemeNewActivity;
import com.elledor.webtv.module_microvideo.shortvideo.theme.detail.ShortVideoThemeDetailActivity;
import com.elledor.webtv.module_microvideo.shortvideo.user.ShortVideoUserActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The class holds no fields, so each call to loadInto writes the same seventeen entries.
 */
public class ARouter$$Group$$micro implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means the route declares no injectable parameters. classic_detail_new,
    // classic_home, classic_list, new_list and themeNew also pass null.
    atlas.put("/micro/classic_detail", RouteMeta.build(RouteType.ACTIVITY, ClassicDetailActivity.class, "/micro/classic_detail", "micro", null, -1, Integer.MIN_VALUE));
    atlas.put("/micro/classic_detail_new", RouteMeta.build(RouteType.ACTIVITY, ClassicDetailNewActivity.class, "/micro/classic_detail_new", "micro", null, -1, Integer.MIN_VALUE));
    atlas.put("/micro/classic_home", RouteMeta.build(RouteType.ACTIVITY, ClassicHomeActivity.class, "/micro/classic_home", "micro", null, -1, Integer.MIN_VALUE));
    atlas.put("/micro/classic_list", RouteMeta.build(RouteType.ACTIVITY, ClassicListActivity.class, "/micro/classic_list", "micro", null, -1, Integer.MIN_VALUE));
    atlas.put("/micro/new_list", RouteMeta.build(RouteType.ACTIVITY, ClassicHomeNewsActivity.class, "/micro/new_list", "micro", null, -1, Integer.MIN_VALUE));
    // The double-brace HashMap is an anonymous subclass built on each call. Its keys are the
    // parameter names the router may inject into the target activity, and each value is the
    // library's type code for that parameter.
    atlas.put("/micro/short_video_main", RouteMeta.build(RouteType.ACTIVITY, ShortVideoActivity.class, "/micro/short_video_main", "micro", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // Parameter maps can mix codes. Here id and type carry different codes, so the router injects
    // them as different types.
    atlas.put("/micro/short_video_rank", RouteMeta.build(RouteType.ACTIVITY, ShortVideoRankActivity.class, "/micro/short_video_rank", "micro", new HashMap<String, Integer>() {{put("id", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/micro/short_video_search", RouteMeta.build(RouteType.ACTIVITY, ShortVideoSearchActivity.class, "/micro/short_video_search", "micro", new HashMap<String, Integer>() {{put("id", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/micro/short_video_shoot", RouteMeta.build(RouteType.ACTIVITY, ShortVideoShootActivity.class, "/micro/short_video_shoot", "micro", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/micro/short_video_shoot2", RouteMeta.build(RouteType.ACTIVITY, ShortVideoShoot2Activity.class, "/micro/short_video_shoot2", "micro", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/micro/short_video_tag_select", RouteMeta.build(RouteType.ACTIVITY, ShortVideoTagSelectActivity.class, "/micro/short_video_tag_select", "micro", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // Upload declares three parameters. Their order inside the map has no effect, because
    // injection matches extras by name.
    atlas.put("/micro/short_video_upload", RouteMeta.build(RouteType.ACTIVITY, ShortVideoUploadActivity.class, "/micro/short_video_upload", "micro", new HashMap<String, Integer>() {{put("cover", 8); put("path", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // From this entry on, the map key keeps its capitals while the path argument is lower-cased,
    // as in key /micro/themeDetail against path /micro/themedetail. The table is searched by key,
    // so a lookup must use the mixed-case spelling.
    atlas.put("/micro/themeDetail", RouteMeta.build(RouteType.ACTIVITY, ShortVideoThemeDetailActivity.class, "/micro/themedetail", "micro", new HashMap<String, Integer>() {{put("actId", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/micro/themeNew", RouteMeta.build(RouteType.ACTIVITY, ShortVideoThemeNewActivity.class, "/micro/themenew", "micro", null, -1, Integer.MIN_VALUE));
    // videoPlay and videoPlay_qx declare identical parameter names and codes, so the same set of
    // extras fits either activity.
    atlas.put("/micro/videoPlay", RouteMeta.build(RouteType.ACTIVITY, ShortVideoPlayActivity.class, "/micro/videoplay", "micro", new HashMap<String, Integer>() {{put("actId", 8); put("position", 3); put("page", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/micro/videoPlay_qx", RouteMeta.build(RouteType.ACTIVITY, QXShortVideoPlayActivity.class, "/micro/videoplay_qx", "micro", new HashMap<String, Integer>() {{put("actId", 8); put("position", 3); put("page", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // Keys are written in sorted order. Every key is distinct, so no put replaces an earlier
    // entry.
    atlas.put("/micro/videoUser", RouteMeta.build(RouteType.ACTIVITY, ShortVideoUserActivity.class, "/micro/videouser", "micro", new HashMap<String, Integer>() {{put("id", 8); put("userName", 8); }}, -1, Integer.MIN_VALUE));
  }
}
