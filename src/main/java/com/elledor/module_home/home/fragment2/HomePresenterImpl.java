/*
 * Builds the home screen's tab pages from a configured menu list. The presenter is created with
 * its view and pulls the news, live, activity and practice services from ARouter in its
 * constructor. loadMenus then maps each menu entry to a page from one of those services or to a
 * local page, pairing it with a title. The finished page list and title array go to the view's
 * showFragments in one call, and onDestroy drops the view reference.
 */
package com.elledor.module_home.home.fragment2;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_home.home.TestFragment;
import com.elledor.module_home.home.fragment2.main.HomeListFragment;
import com.elledor.webtv.commonlib.entity.config.AppConfigBean;
import com.elledor.webtv.commonlib.service.ActivitiesService;
import com.elledor.webtv.commonlib.service.LiveService;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.service.PracticeService;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterImpl implements HomeContract.HomeViewPresenter {

    /**
     * Held until onDestroy sets it to null; loadMenus needs it non-null because it always ends by
     * calling showFragments.
     */
    private HomeContract.HomeView view;

    /**
     * Filled by ARouter injection in the constructor using this route path; loadMenus calls these
     * services without null checks.
     */
    @Autowired(name = "/news/service")
    public NewsService newsService;

    @Autowired(name = "/live/service")
    public LiveService liveService;

    @Autowired(name = "/act/service")
    public ActivitiesService activitiesService;

    @Autowired(name = "/practice/service")
    public PracticeService practiceService;

    public HomePresenterImpl(HomeContract.HomeView view) {
        this.view = view;
        // Injection happens here so the service fields are set before any loadMenus call; without
        // it they stay null and any menu type that uses a service would throw.
        ARouter.getInstance().inject(this);
    }

    /**
     * Page 0 is always a HomeListFragment under the fixed recommendation title, so n menu entries
     * yield n + 1 pages and n + 1 titles. Example: entries with typeId 4 and 3 give titles [fixed
     * title, name0, name1] and pages [HomeListFragment, title news list for entry 0's url, live
     * list].
     */
    @Override
    public void loadMenus(List<AppConfigBean.ThreeMenus> menuList) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles;
        // A null or empty list still produces the single recommendation page, so the view never
        // receives zero tabs.
        if (menuList == null || menuList.size() == 0) {
            fragments.add(new HomeListFragment());
            titles = new String[]{"推荐"};
        } else {
            fragments.add(new HomeListFragment());
            titles = new String[menuList.size() + 1];
            titles[0] = "推荐";
            for (int i = 0; i < menuList.size(); i++) {
                // Title i + 1 belongs to menu entry i because page 0 and title 0 were filled
                // before the loop.
                titles[i + 1] = menuList.get(i).getMenuName();
                // Every case adds exactly one fragment, keeping fragments aligned
                // with titles.
                switch (menuList.get(i).getTypeId()) {
                    case 2: {
                        fragments.add(new TestFragment());
                        break;

                    }
                    case 4: {
                        //文章列表
                        fragments.add(newsService.getTitleNewsFragment("", menuList.get(i).getUrl()));
                        break;
                    }
                    case 3: {
                        //直播列表，普通直播
                        fragments.add(liveService.getLiveListFragment(""));
                        break;
                    }
                    // Types 12, 13 and 14 use the same mixed live list and differ only in the
                    // second argument: empty, "2" and "1".
                    case 12: {
                        //混合直播列表
                        fragments.add(liveService.getMixLiveListFragment("", ""));
                        break;
                    }
                    case 13: {
                        //混合直播列表
                        fragments.add(liveService.getMixLiveListFragment("", "2"));
                        break;
                    }
                    case 14: {
                        //混合专题列表
                        fragments.add(liveService.getMixLiveListFragment("", "1"));
                        break;
                    }
                    // Types 29 and 37 share one practice page, built from the entry's url and name
                    // with both flags set to true.
                    case 29:
                    case 37: {
                        //实践
                        fragments.add(practiceService.getPracticeHomeFragment(menuList.get(i).getUrl(), menuList.get(i).getMenuName(), true, true));
                        break;
                    }
                    case 22: {
                        //新直播
                        fragments.add(liveService.getNewLiveListFragment());
                        break;
                    }
                    case 24: {
                        fragments.add(newsService.getJLNewsListFragment(0));
                        break;
                    }

                    case 15: {
                        fragments.add(newsService.getTown2ListMainFragment(menuList.get(i).getUrl()));
                        break;
                    }
                    case 26: {
                        fragments.add(newsService.getJLMultiNewsFragment());
                        break;
                    }
                    // Within type 6, styleId 5 selects the alternate list, passing the entry's url
                    // and 6; any other style gets the plain news list for the url.
                    case 6: {
                        if (menuList.get(i).getStyleId() == 5) {
                            fragments.add(newsService.getNanBuNewListFragment(menuList.get(i).getUrl(), 6));
                        } else {
                            fragments.add(newsService.getNewListFragment(menuList.get(i).getUrl()));
                        }
                        break;
                    }
                    case 55: {
                        fragments.add(liveService.getNanBuLiveFragment());
                        break;
                    }
                    case 16: {
                        fragments.add(activitiesService.getActivityTempFragment("", false, 1));
                        break;
                    }
                    // Type 1 with styleId 1 becomes a TestFragment; any other style becomes a
                    // program page keyed by secondId turned into a string, with "1" as second
                    // argument.
                    case 1: {
                        if (menuList.get(i).getStyleId() == 1) {
                            fragments.add(new TestFragment());
                        } else {
                            fragments.add(newsService.getProgramFragment("" + menuList.get(i).getSecondId(), "1"));
                        }
                        break;
                    }
                    // Styles 1 to 4 add their own page; other styles get a placeholder page so
                    // titles and fragments stay in step.
                    case 9: {
                        //按样式选择列表，未知样式使用占位页面
                        switch (menuList.get(i).getStyleId()) {
                            //域内行政村列表
                            case 1: {
                                fragments.add(newsService.getTownListFragment("", menuList.get(i).getUrl()));
                                break;
                            }
                            //部门列表
                            case 2: {
                                fragments.add(newsService.getGovernmentListFragment("", menuList.get(i).getUrl()));
                                break;
                            }
                            case 3: {
                                fragments.add(newsService.getSpecialListFragment("", menuList.get(i).getUrl(), false));
                                break;
                            }
                            case 4: {
                                fragments.add(newsService.getTown3ListFragment("", menuList.get(i).getUrl()));
                                break;
                            }
                            default:
                                fragments.add(new TestFragment());
                                break;
                        }
                        break;
                    }
                    case 7: {
                        fragments.add(newsService.getGoodLifeFragment());
                        break;
                    }
                    case 10: {
                        //图文列表
                        fragments.add(liveService.getTeleTextFragment(""));
                        break;
                    }
                    case 25: {
                        fragments.add(newsService.getJLNewsListFragment(1));
                        break;
                    }
                    case 52: {
                        // Type 52 also builds a program page from secondId, but through the
                        // three-argument overload with "-1" and false.
                        fragments.add(newsService.getProgramFragment(menuList.get(i).getSecondId() + "", "-1", false));
                        break;
                    }
                    // Unlisted typeIds, including values the config may add, land here and show a
                    // TestFragment rather than being skipped.
                    default:
                        fragments.add(new TestFragment());
                        break;
                }
            }
        }
        // Called once per loadMenus with both collections of equal length, where index i of each
        // describes the same tab.
        view.showFragments(fragments, titles);
    }

    @Override
    public void onDestroy() {
        // loadMenus must not be called after this, since it would reach showFragments on a null
        // view.
        view = null;
    }
}
