/*
 * Registers the news group's routes with the router. loadInto adds one RouteMeta per path to the
 * shared route table. All of them are activities except /news/service, which is a provider, so
 * resolving it yields a service object instead of launching a screen. Each entry records its
 * target class, a lower-cased path, the group name news, an optional parameter type map, priority
 * -1 and an extra int. The extra is Integer.MIN_VALUE in every entry except the collect route,
 * which carries 1.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elledor.webtv.module_news.luckydraw.LuckDrawActivity;
import com.elledor.webtv.module_news.luckydraw.ScanCode.ScanCodeActivity;
import com.elledor.webtv.module_news.luckydraw.detail.LuckDrawWinnerDetailActivity;
import com.elledor.webtv.module_news.luckydraw.nineluck.NinePhotoLuckDrawActivity;
import com.elledor.webtv.module_news.luckydraw.ticketsinfo.LuckDrawTicketsInfoActivity;
import com.elledor.webtv.module_news.news.catchnews.CatchNewsActivity;
import com.elledor.webtv.module_news.news.collect.CollectActivity;
import com.elledor.webtv.module_news.news.column.detail.ColumnNewsDetailActivity;
import com.elledor.webtv.module_news.news.comment.CommentActivity;
import com.elledor.webtv.module_news.news.complain.NewsComplainActivity;
import com.elledor.webtv.module_news.news.goodlife.GoodLifeActivity;
import com.elledor.webtv.module_news.news.goodlife.detail.GoodLifeDetailActivity;
import com.elledor.webtv.module_news.news.goodlife.list.GoodLifeListActivity;
import com.elledor.webtv.module_news.news.information.info.InformationActivity;
import com.elledor.webtv.module_news.news.jlnews.JLNewsDetailActivity;
import com.elledor.webtv.module_news.news.jlnews.list.JLNewsListActivity;
import com.elledor.webtv.module_news.news.jlnews.multi.JLMultiNewsActivity;
import com.elledor.webtv.module_news.news.nanbu.NanBuNewsActivity;
import com.elledor.webtv.module_news.news.newslist.NewsListActivity;
import com.elledor.webtv.module_news.news.normal.NormalNewsActivity;
import com.elledor.webtv.module_news.news.picturenews.PictureNewsActivity;
import com.elledor.webtv.module_news.news.smallvideo.SmallVideoActivity;
import com.elledor.webtv.module_news.news.titlenews.TitleNewsActivity;
import com.elledor.webtv.module_news.news.union.government.GovernmentListActivity;
import com.elledor.webtv.module_news.news.union.government.detail.GovernmentDetailActivity;
import com.elledor.webtv.module_news.news.union.special.SpecialListActivity;
import com.elledor.webtv.module_news.news.union.special.detail.SpecialDetailActivity;
import com.elledor.webtv.module_news.news.union.town.Town3ListActivity;
import com.elledor.webtv.module_news.news.union.town.TownListActivity;
import com.elledor.webtv.module_news.news.union.town.addmeeting.AddMeetingActivity;
import com.elledor.webtv.module_news.news.union.town.detail.TownDetailActivity;
import com.elledor.webtv.module_news.news.union.town.meetingroom.MeetingRoomActivity;
import com.elledor.webtv.module_news.news.union.town2.Town2ListActivity;
import com.elledor.webtv.module_news.news.video.VideoNewsActivity;
import com.elledor.webtv.module_news.serviceimpl.NewsServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The class holds no state, and loadInto writes thirty-five entries each time it runs.
 */
public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key /news/addMeeting keeps its capitals while the path argument is /news/addmeeting.
    // Lookups in the table use the key, so callers must spell it exactly as written here.
    atlas.put("/news/addMeeting", RouteMeta.build(RouteType.ACTIVITY, AddMeetingActivity.class, "/news/addmeeting", "news", new HashMap<String, Integer>() {{put("rule", 8); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The null parameter map marks a route that declares no fields for injection.
    atlas.put("/news/catch", RouteMeta.build(RouteType.ACTIVITY, CatchNewsActivity.class, "/news/catch", "news", null, -1, Integer.MIN_VALUE));
    // The extra value 1 is the only non-default extra in this group. Code that reads a route's
    // extra int can single out this page by that value.
    atlas.put("/news/collect", RouteMeta.build(RouteType.ACTIVITY, CollectActivity.class, "/news/collect", "news", null, -1, 1));
    atlas.put("/news/column", RouteMeta.build(RouteType.ACTIVITY, ColumnNewsDetailActivity.class, "/news/column", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/comment", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/news/comment", "news", null, -1, Integer.MIN_VALUE));
    // detailGov, detailSpecial and detailTown take the same three parameters (cover, id, title)
    // with the same codes. One caller can therefore build the extras for any of them.
    atlas.put("/news/detailGov", RouteMeta.build(RouteType.ACTIVITY, GovernmentDetailActivity.class, "/news/detailgov", "news", new HashMap<String, Integer>() {{put("cover", 8); put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/detailSpecial", RouteMeta.build(RouteType.ACTIVITY, SpecialDetailActivity.class, "/news/detailspecial", "news", new HashMap<String, Integer>() {{put("cover", 8); put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/detailTown", RouteMeta.build(RouteType.ACTIVITY, TownDetailActivity.class, "/news/detailtown", "news", new HashMap<String, Integer>() {{put("cover", 8); put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/glifeList", RouteMeta.build(RouteType.ACTIVITY, GoodLifeListActivity.class, "/news/glifelist", "news", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // goodLifeDetail names its identifier newsId rather than id. The extra key sent by a caller
    // must match that name, or the field is not filled.
    atlas.put("/news/goodLifeDetail", RouteMeta.build(RouteType.ACTIVITY, GoodLifeDetailActivity.class, "/news/goodlifedetail", "news", new HashMap<String, Integer>() {{put("newsId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/goodlife", RouteMeta.build(RouteType.ACTIVITY, GoodLifeActivity.class, "/news/goodlife", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/gov", RouteMeta.build(RouteType.ACTIVITY, GovernmentListActivity.class, "/news/gov", "news", new HashMap<String, Integer>() {{put("sectionId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/info", RouteMeta.build(RouteType.ACTIVITY, InformationActivity.class, "/news/info", "news", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/jlNews", RouteMeta.build(RouteType.ACTIVITY, JLNewsDetailActivity.class, "/news/jlnews", "news", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // Here type has a different code from title. jl_list and nb_list both declare type this way,
    // while info gives type the same code as title.
    atlas.put("/news/jl_list", RouteMeta.build(RouteType.ACTIVITY, JLNewsListActivity.class, "/news/jl_list", "news", new HashMap<String, Integer>() {{put("title", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/jl_multi_list", RouteMeta.build(RouteType.ACTIVITY, JLMultiNewsActivity.class, "/news/jl_multi_list", "news", new HashMap<String, Integer>() {{put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/luckDraw", RouteMeta.build(RouteType.ACTIVITY, LuckDrawActivity.class, "/news/luckdraw", "news", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // luckDrawTickets and luckDrawWinner share one parameter set. The code for list appears on no
    // other parameter in this group, so list is not injected the way the plain fields are.
    atlas.put("/news/luckDrawTickets", RouteMeta.build(RouteType.ACTIVITY, LuckDrawTicketsInfoActivity.class, "/news/luckdrawtickets", "news", new HashMap<String, Integer>() {{put("phone", 8); put("list", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/luckDrawWinner", RouteMeta.build(RouteType.ACTIVITY, LuckDrawWinnerDetailActivity.class, "/news/luckdrawwinner", "news", new HashMap<String, Integer>() {{put("phone", 8); put("list", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/meetingRoom", RouteMeta.build(RouteType.ACTIVITY, MeetingRoomActivity.class, "/news/meetingroom", "news", new HashMap<String, Integer>() {{put("rule", 8); put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/nb_list", RouteMeta.build(RouteType.ACTIVITY, NanBuNewsActivity.class, "/news/nb_list", "news", new HashMap<String, Integer>() {{put("catalogId", 8); put("title", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/newsComplain", RouteMeta.build(RouteType.ACTIVITY, NewsComplainActivity.class, "/news/newscomplain", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/newsList", RouteMeta.build(RouteType.ACTIVITY, NewsListActivity.class, "/news/newslist", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/nineLuckDraw", RouteMeta.build(RouteType.ACTIVITY, NinePhotoLuckDrawActivity.class, "/news/nineluckdraw", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/normal", RouteMeta.build(RouteType.ACTIVITY, NormalNewsActivity.class, "/news/normal", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/picture", RouteMeta.build(RouteType.ACTIVITY, PictureNewsActivity.class, "/news/picture", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/scanCode", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/news/scancode", "news", null, -1, Integer.MIN_VALUE));
    // RouteType.PROVIDER makes the router create NewsServiceImpl and hand it back as a service
    // object instead of starting an activity. This route takes no parameters.
    atlas.put("/news/service", RouteMeta.build(RouteType.PROVIDER, NewsServiceImpl.class, "/news/service", "news", null, -1, Integer.MIN_VALUE));
    atlas.put("/news/smallvideo", RouteMeta.build(RouteType.ACTIVITY, SmallVideoActivity.class, "/news/smallvideo", "news", new HashMap<String, Integer>() {{put("index", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/specialList", RouteMeta.build(RouteType.ACTIVITY, SpecialListActivity.class, "/news/speciallist", "news", new HashMap<String, Integer>() {{put("sectionId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // title declares five parameters, more than any other route in the group. hasShare carries a
    // code that no other news parameter uses.
    atlas.put("/news/title", RouteMeta.build(RouteType.ACTIVITY, TitleNewsActivity.class, "/news/title", "news", new HashMap<String, Integer>() {{put("hasShare", 0); put("logo", 8); put("id", 8); put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/townList", RouteMeta.build(RouteType.ACTIVITY, TownListActivity.class, "/news/townlist", "news", new HashMap<String, Integer>() {{put("sectionId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // unionTown3 uses camel case in its key while union_town2 uses an underscore. Each key must be
    // used exactly as spelled.
    atlas.put("/news/unionTown3", RouteMeta.build(RouteType.ACTIVITY, Town3ListActivity.class, "/news/uniontown3", "news", new HashMap<String, Integer>() {{put("sectionId", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/news/union_town2", RouteMeta.build(RouteType.ACTIVITY, Town2ListActivity.class, "/news/union_town2", "news", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    // Entries are written in sorted key order. All keys are distinct, so no later put replaces an
    // earlier one.
    atlas.put("/news/video", RouteMeta.build(RouteType.ACTIVITY, VideoNewsActivity.class, "/news/video", "news", null, -1, Integer.MIN_VALUE));
  }
}
