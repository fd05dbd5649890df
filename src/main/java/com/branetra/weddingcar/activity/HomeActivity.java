/*
 * Shows the home screen: an ad carousel across the top, shortcut buttons into FindCarActivity and
 * a list of recommended cars, all filled from one HttpApi.getHomeAd request. onCreate reads the
 * user fields and screen width from shared preferences, sizes the carousel, shows the blocking
 * dialog and fires the request. The callback back then parses the JSON, switches between the
 * content and no-network layouts through showData, and rebuilds the carousel with intDot. The
 * carousel's timer thread and the UI share isContinue, currentItem and imgList: the thread only
 * posts message 0 to handler, which advances the pager on the main thread. closeThread runs before
 * each rebuild and in onDestroy to stop the previous timer.
 */
package com.branetra.weddingcar.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.branetra.as.picture_lib.BlockDialog;
import com.branetra.weddingcar.R;
import com.branetra.weddingcar.adapter.HomeAdapter;
import com.branetra.weddingcar.adapter.SlideImgAdapter;
import com.branetra.weddingcar.application.HttpApi;
import com.branetra.weddingcar.application.MyApplication;
import com.branetra.weddingcar.bean.HomeBean;
import com.branetra.weddingcar.bean.HomeCar;
import com.branetra.weddingcar.bean.HomeImg;
import com.branetra.weddingcar.util.Util;
import com.branetra.weddingcar.view.ElasticScrollView;
import com.branetra.weddingcar.view.MyListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the four tappable views and the page-change listener
 * of the carousel, so onClick dispatches on view ids and the page callbacks on pager states.
 */
public class HomeActivity extends Activity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate and are null before that call, so
     * nothing here may touch them earlier.
     */
    @InjectView(R.id.main_viewpager)
    ViewPager main_viewpager;
    @InjectView(R.id.dot_layout)
    LinearLayout dot_layout;
    @InjectView(R.id.viewpager_layout)
    RelativeLayout viewpager_layout;
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @InjectView(R.id.package_btn)
    ImageView packageBtn;
    @InjectView(R.id.self_btn)
    ImageView selfBtn;
    @InjectView(R.id.data)
    ElasticScrollView data;
    @InjectView(R.id.no_net_btn)
    TextView noNetBtn;
    @InjectView(R.id.no_net_layout)
    RelativeLayout noNetLayout;
    @InjectView(R.id.marvellous_layout)
    LinearLayout marvellousLayout;

    private SharedPreferences sharedPreferences;
    private HomeBean homeBean;
    private BlockDialog dialog;
    /**
     * Screen width in pixels, read from preferences under screenWidth; it is 0 when that key is
     * absent.
     */
    private int width = 0;

    /**
     * Holds one dot per ad image and is rebuilt together with the pager in intDot;
     * setImageBackground marks the selected one.
     */
    public ImageView[] tips;// 轮播图指示点
    /**
     * Holds the pages handed to SlideImgAdapter, index-aligned with imgList and tips.
     */
    public ImageView[] mImageViews;

    /**
     * Loop flag of the timer thread: set true just before the thread starts and false in
     * closeThread.
     */
    private boolean isContinue;
    private Thread myThread;

    /**
     * These credentials are sent with every home request; each is an empty string when its
     * preference key is missing.
     */
    private String uid = "";
    private String app_key = "";
    private String user_phone = "";
    private String user_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must come before initView, which reads viewpager_layout and the buttons.
        ButterKnife.inject(this);
        // initData also has to come first, because it creates dialog and loads width, both of
        // which are used below.
        initData();
        initView();

        dialog.show();
        // The reply arrives in back, which dismisses the dialog on both success and failure.
        HttpApi.getHomeAd(uid, app_key, user_phone, user_type, back);
    }

    public void initData() {
        sharedPreferences = MyApplication.mApp.getPref();
        width = sharedPreferences.getInt("screenWidth", 0);
        uid = sharedPreferences.getString("uid", "");
        app_key = sharedPreferences.getString("app_key", "");
        // The phone value is read from the preference key name.
        user_phone = sharedPreferences.getString("name", "");
        user_type = sharedPreferences.getString("user_type", "");
        dialog = new BlockDialog(this);
    }

    public void initView() {
        ViewGroup.LayoutParams layoutParams = viewpager_layout.getLayoutParams();
        // Keeps the carousel at a 2:1 ratio: a stored width of 1080 gives a height of 540, and
        // with no stored width the height becomes 0.
        layoutParams.height = width / 2;
        viewpager_layout.setLayoutParams(layoutParams);

        packageBtn.setOnClickListener(this);
        selfBtn.setOnClickListener(this);
        noNetBtn.setOnClickListener(this);
        marvellousLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // package_btn and marvellous_layout both open FindCarActivity with tag package, self_btn
        // opens it with tag self, and no_net_btn repeats the initial request as a retry.
        switch (v.getId()) {
            case R.id.package_btn:
                Intent package_btn = new Intent(HomeActivity.this,
                        FindCarActivity.class);
                package_btn.putExtra("tag", "package");
                startActivity(package_btn);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.self_btn:
                Intent self_btn = new Intent(HomeActivity.this,
                        FindCarActivity.class);
                self_btn.putExtra("tag", "self");
                startActivity(self_btn);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.marvellous_layout:
                Intent marvellous_layout = new Intent(HomeActivity.this,
                        FindCarActivity.class);
                marvellous_layout.putExtra("tag", "package");
                startActivity(marvellous_layout);
                overridePendingTransition(R.anim.anim_left, R.anim.anim_right);
                break;
            case R.id.no_net_btn:
                // The retry reuses the same callback, so it goes through the same parse and
                // rebuild path as the first load.
                dialog.show();
                HttpApi.getHomeAd(uid, app_key, user_phone, user_type, back);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the initial load and the retry button. Status 1 fills the screen; -1 shows the
     * server message and calls exitApp on MainActivity.instance; any other status, or unparsable
     * JSON, shows a message and the no-network layout.
     */
    RequestCallBack<String> back = new RequestCallBack<String>() {

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            dialog.dismiss();
            Log.i("toby", responseInfo.result);
            try {
                JSONObject jo = new JSONObject(responseInfo.result);
                // getString throws JSONException when status is missing, which lands in the catch
                // below.
                String status = jo.getString("status");

                if (status.equals("1")) {
                    String string = jo.getString("data");

                    Gson gson = new Gson();
                    // data is read as a string and handed to Gson, so it must hold a JSON object
                    // matching HomeBean.
                    homeBean = gson.fromJson(string, HomeBean.class);

                    showData("yes");

                    imgList = homeBean.getAd();

                    // A missing ad array becomes an empty list, so intDot builds zero pages
                    // instead of failing on null.
                    if (imgList == null) {
                        imgList = new ArrayList<HomeImg>();
                    }
                    // Stops any timer left from an earlier load before intDot starts a new one.
                    closeThread();

                    intDot();

                    // Final so the item click listener can index into it; list positions map
                    // one-to-one onto this list.
                    final List<HomeCar> tui = homeBean.getTui();

                    // Null and empty are treated alike: only the placeholder is shown.
                    if (tui == null || tui.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        listview.setAdapter(new HomeAdapter(HomeActivity.this,
                                tui));

                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                HomeCar homeCar = tui.get(position);
                                Intent intent = new Intent(HomeActivity.this,
                                        CarDetailActivity.class);
                                intent.putExtra("tag", "package");
                                // The detail screen receives the car's id together with tag
                                // package.
                                intent.putExtra("id", homeCar.getId());
                                startActivity(intent);
                                HomeActivity.this.overridePendingTransition(
                                        R.anim.anim_left, R.anim.anim_right);
                            }
                        });
                    }

                } else if (status.equals("-1")) {
                    Util.toast(HomeActivity.this, jo.getString("message"));
                    MainActivity.instance.exitApp();
                } else {
                    Util.toast(HomeActivity.this, jo.getString("message"));
                    showData("no");
                }

            } catch (JSONException e) {
                Util.toast(HomeActivity.this, "获取数据失败，请重试");
                showData("no");
            }
        }

        // On network failure the dialog closes and the retry layout is shown in place of the
        // content.
        @Override
        public void onFailure(HttpException e, String s) {
            dialog.dismiss();
            Util.toast(HomeActivity.this, "网络连接失败，请重试");
            showData("no");
        }
    };

    /**
     * Any tag other than yes is treated as no.
     */
    public void showData(String tag) {
        if (tag.equals("yes")) {
            noNetLayout.setVisibility(View.GONE);
            data.setVisibility(View.VISIBLE);
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            data.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the dots and pages from imgList, which must be set beforehand, then installs the
     * adapter and, for more than one image, starts the timer. With three images this gives three
     * dots (the first selected) and three pages; with one image no timer starts; with none the
     * pager is empty.
     */
    public void intDot() {
        tips = new ImageView[imgList.size()];
        // Clears the dots from an earlier load so repeated calls do not stack them.
        dot_layout.removeAllViews();
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding in raw pixels spaces the dots apart.
            imageView.setPadding(5, 0, 5, 0);
            tips[i] = imageView;
            if (i == 0) {
                tips[i].setImageResource(R.mipmap.level_page_indicator_selected);
            } else {
                tips[i].setImageResource(R.mipmap.level_page_indicator);
            }
            dot_layout.addView(imageView);
        }

        mImageViews = new ImageView[imgList.size()];

        for (int i = 0; i < mImageViews.length; i++) {
            final ImageView imageView = new ImageView(this);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            mImageViews[i] = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Captured per page so each click listener opens its own image's redirect.
            final HomeImg homeImg = imgList.get(i);

            String logo = homeImg.getPicture();

            // A page with a picture loads it through the app's BitmapUtils instance with the
            // background-colour config; a page without one just shows the background colour.
            if (!Util.isEmpty(logo)) {
                MyApplication.mApp.getBitmapUtilsInstance(HomeActivity.this)
                        .display(imageView, logo,
                                MyApplication.mApp.getConfig(R.color.color_background));
            } else {
                imageView.setBackgroundColor(getResources().getColor(
                        R.color.color_background));
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {

                                                 String redirect = homeImg
                                                         .getRedirect();

                                                 // When Util.isEmpty holds for the redirect, an empty
                                                 // string is passed as url instead of the raw value.
                                                 if (Util.isEmpty(redirect)) {
                                                     redirect = "";
                                                 }
                                                 Intent intent = new Intent(
                                                         HomeActivity.this,
                                                         HelpActivity.class);
                                                 intent.putExtra("tag", "ad");
                                                 intent.putExtra("url", redirect);

                                                 startActivity(intent);
                                                 overridePendingTransition(
                                                         R.anim.anim_left,
                                                         R.anim.anim_right);
                                             }
                                         }
            );
        }

        SlideImgAdapter adapter = new SlideImgAdapter(mImageViews);
        main_viewpager.setAdapter(adapter);

        main_viewpager.setOnPageChangeListener(this);
        // Resets both the pager and the timer's counter, so auto-advance starts from page 0 after
        // a reload.
        main_viewpager.setCurrentItem(0);
        currentItem = 0;

        if (imgList.size() > 1) {
            isContinue = true;
            // Sleeps 4000 ms between ticks and never touches views itself. The interrupt from
            // closeThread ends the sleep and breaks the loop at once, without waiting out the
            // delay.
            myThread = new Thread() {
                public void run() {
                    while (isContinue) {
                        try {
                            Thread.sleep(4000);
                            handler.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
            };

            myThread.start();
        }
    }

    /**
     * Clears the loop flag first, then interrupts the thread if it is still alive so it leaves its
     * sleep; a thread that has already finished is left as is.
     */
    public void closeThread() {
        isContinue = false;
        if (myThread != null && myThread.isAlive()) {
            myThread.interrupt();
            myThread = null;
        }
    }

    /**
     * Ad entries of the latest successful load; the list starts empty and back never sets it to
     * null.
     */
    private List<HomeImg> imgList = new ArrayList<HomeImg>();

    /**
     * Created on the main thread, so handleMessage runs there and may change the pager.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        if (imgList != null && imgList.size() > 0) {
                            // currentItem counts ticks and is wrapped by modulo. With three images
                            // it goes 1, 2, 3, showing pages 1, 2 and 0, and is reset to 0 once it
                            // reaches 3.
                            currentItem++;

                            main_viewpager.setCurrentItem(currentItem
                                    % imgList.size(), true);
                            if (currentItem == imgList.size()) {
                                currentItem = 0;
                            }
                        }

                    } catch (Exception e) {

                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Keeps the dots in step with the pager; the modulo maps position onto the number of pages.
     */
    @Override
    public void onPageSelected(int position) {
        int newPosition = position % mImageViews.length;
        setImageBackground(newPosition);
    }

    /**
     * True when the last pager state change was settling and false once a drag begins;
     * onPageScrollStateChanged reads it when the pager goes idle.
     */
    private boolean isScrolled = false;

    /**
     * Status values follow ViewPager's scroll states: 0 idle, 1 dragging, 2 settling. When the
     * pager goes idle while isScrolled is false, as after a drag that never settled, the last page
     * wraps to page 0 and page 0 wraps to the last page. An idle reached after settling, as after
     * a timer tick, changes nothing.
     */
    @Override
    public void onPageScrollStateChanged(int status) {
        switch (status) {
            case 0:// 当前页面没有滚动
                if ((main_viewpager.getCurrentItem() == main_viewpager
                        .getAdapter().getCount() - 1)
                        && !isScrolled) {
                    // 如果当前是最后一页，并且是非滚动状态，那么跳转到第一页
                    main_viewpager.setCurrentItem(0);
                } else if ((main_viewpager.getCurrentItem() == 0)
                        && !isScrolled) {
                    // 如果当前是第一页，并且是非滚动状态，那么跳转到最后一页
                    main_viewpager.setCurrentItem(main_viewpager.getAdapter()
                            .getCount() - 1);
                }
                break;
            case 1:// 当前页面正在拖动
                isScrolled = false;
                break;
            case 2:// 当前页面正在自动滑向目标页
                isScrolled = true;
                break;
        }
    }

    /**
     * Tick counter for handler; only handler and intDot change it.
     */
    private int currentItem = 0;

    /**
     * Selects only the dot at selectItems; an index outside the dot array leaves all dots
     * unselected.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setImageResource(R.mipmap.level_page_indicator_selected);
            } else {
                tips[i].setImageResource(R.mipmap.level_page_indicator);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the activity goes away so the thread stops posting ticks to
        // handler.
        closeThread();
        super.onDestroy();
    }
}
