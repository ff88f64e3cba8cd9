/*
 * Runs the home screen: a map fragment fills the main content area, a side drawer holds account
 * and menu entries, and a footer shows a four-step progress bar above a container for the current
 * step's fragment. The presenter is asked for the user's reservation order in onCreate, on every
 * onResume and after attachOrder or attachOrderError. Its answers come back through the HomeView
 * callbacks, which swap the step fragment and move the progress bar. The footer and isTrip are
 * shared state that the order callbacks, cancelOrder and clearUi all write. onCreate also
 * registers for push, may ask the user to enable notifications, and listens for connectivity
 * changes so it can check for an app update.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.fragment.UseCardFragment;
import cc.zensator.dalvenix.key.tld.push.PushCheck;
import cc.zensator.dalvenix.key.tld.push.RcsPushIntentService;
import cc.zensator.dalvenix.key.tld.push.RcsPushService;
import cc.zensator.dalvenix.key.tld.ui.about.SettingActivity;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.ui.main.campaign.CampaignActivity;
import cc.zensator.dalvenix.key.tld.ui.main.controlcar.ControlCarFragment;
import cc.zensator.dalvenix.key.tld.ui.main.pay.OrderPayFragment;
import cc.zensator.dalvenix.key.tld.ui.main.service.ServiceActivity;
import cc.zensator.dalvenix.key.tld.ui.main.tack.TakeCarFragment;
import cc.zensator.dalvenix.key.tld.ui.trip.TripActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.UserDetailInfoActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.certification.CertificationActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.WalletActivity;
import cc.zensator.dalvenix.key.tld.utils.UpdateManager;
import cc.zensator.dalvenix.key.tld.view.CircleImageView;
import cc.zensator.dalvenix.key.tld.view.ProgressSeek;

import com.igexin.sdk.PushManager;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.AppHelper;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * Acts as the presenter's HomeView, so the presenter drives the drawer header, the dialogs and the
 * footer steps through the overridden attach and clear methods below.
 */
public class MainActivity extends TLDBaseActivity<HomeContract.HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.rb_pay)
    RadioButton rbPay;
    @BindView(R.id.rb_about)
    RadioButton rbAbout;

    /**
     * Footer container holding the step labels and the fl_use_card_contain slot; it starts hidden
     * and is shown only when a card or order step is on screen, and the order callbacks null-check
     * it before use.
     */
    private View footview;

    /**
     * Map fragment added in onCreate; clearUi puts a new instance in its place without updating
     * this field, so the map buttons look up the visible instance through getMapFragment instead.
     */
    private TLDMapUiFragment tldMapUiFragment;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;


    @BindView(R.id.rb_custom)
    RadioButton rbCustom;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_activity)
    RadioButton rbActivity;

    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    private ImageView tv_user_name;

    /**
     * Dialog asking the user to update their review data; it is created once and reused, so a
     * second user-info callback does not stack another copy.
     */
    private MaterialDialog mMaterialDialog;
    /**
     * Notification-permission prompt, kept in a field so onRestart can close it after the user
     * comes back from system settings.
     */
    private NormalDialog normalDialog;
    /**
     * Login-expired dialog reused by loginTimeOut and closed by dissTimeOutDialog and onDestroy.
     */
    MaterialDialog materialDialog;
    /**
     * True only while a logged-in user has an active reservation order; cleared by a null order,
     * attachNoOrder, cancelOrder and clearUi, and read by other code through getIsTrip.
     */
    private boolean isTrip = false;

    @Override
    public void initPresenter() {
        // The presenter gets this activity as its view plus the context from the base class.
        mPresenter = new HomePresenterImpl(this, mContext);
    }

    private UpdateManager updateManager;
    /**
     * Holds the fragment created for a card in startCreate.
     */
    private UseCardFragment useCardFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing showMenu extra counts as true, so the drawer is closed only when a caller
        // explicitly passes false.
        boolean showMenu = intent.getBooleanExtra("showMenu", true);
        if (!showMenu) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START, true);
            }
        }
        // A result extra of 1 reloads user info, for example after an edit on another screen; 0,
        // which a missing extra also gives, does nothing.
        int result = intent.getIntExtra("result", 0);
        if (result == 1) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks up the annotated views
        // in it, and initView must follow bind because it uses those bound views.
        setContentView(R.layout.activity_main);
        startPush();
        ButterKnife.bind(this);
        initView();
        initEvent();
        tldMapUiFragment = new TLDMapUiFragment();
        // The tag lets the map fragment be found again; commit here is asynchronous, so the
        // fragment is attached on a later frame, not at this line.
        getSupportFragmentManager().beginTransaction().replace(R.id.fay_content, tldMapUiFragment, "TLDMapUiFragment").commit();
        // First order fetch; onResume also calls refresh, so on a fresh start the order is
        // requested twice in a row.
        mPresenter.fetchReservationOrders();
    }

    private void startPush() {
        // The push SDK is set up with the application context, so the registration is not tied to
        // this activity instance, and with the app's own service and intent-service classes.
        PushManager.getInstance().initialize(this.getApplicationContext(), RcsPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), RcsPushIntentService.class);
        PushCheck pushCheck = new PushCheck();

        // The notification check runs only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean notificationEnabled = pushCheck.isNotificationEnabled(this);
            // Counts how many times the prompt has already been shown; the stored value must be an
            // Integer for this cast to work.
            int promptCount = (int) SharePreferenceHelper.get(this, "notificationEnabledcountkey", 0);

            // The prompt appears at most twice: with counts 0 and 1 it shows and stores 1 and then
            // 2, and from a count of 2 on it is skipped even if notifications stay off.
            if (!notificationEnabled && promptCount < 2) {
                normalDialog = new NormalDialog(this);
                normalDialog.isTitleShow(false);
                normalDialog.setCanceledOnTouchOutside(false);
                normalDialog.content("检测到您未开启允许通知，会影响您获取到最新的消息，是否前往授权？");
                normalDialog.btnText("取消", "前往授权");
                normalDialog.show();
                // The first button just closes the dialog; the second opens system settings but
                // leaves the dialog up, and onRestart closes it if the user did enable
                // notifications.
                normalDialog.setOnBtnClickL(() -> normalDialog.dismiss(), () -> {
                    //打开系统推送设置的界面
                    pushCheck.goToSet(this);
                });
                // The count goes up as soon as the prompt is shown, whichever button the user
                // later picks.
                promptCount = promptCount + 1;
                SharePreferenceHelper.put(this, "notificationEnabledcountkey", promptCount);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PushCheck pushCheck = new PushCheck();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean notificationEnabled = pushCheck.isNotificationEnabled(this);
            if (notificationEnabled) {
                if (normalDialog != null) {
                    normalDialog.dismiss();
                }
            }
        }
    }

    private void initEvent() {
    }


    private void initView() {

        this.updateManager = new UpdateManager(this);
        // Every connectivity-change broadcast asks the presenter to check for a new version; the
        // receiver is unregistered in onDestroy.
        netChangeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.fetchUpdateVersion();
            }
        };
        registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Screen size in pixels goes into static fields on AppConstants so other screens can read
        // it without a display reference.
        Point outSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(outSize);
        AppConstants.EXACT_SCREEN_WIDTH = outSize.x;
        AppConstants.EXACT_SCREEN_HEIGHT = outSize.y;

        ivLeftIcon.setImageResource(R.mipmap.home_menu_left);
        ivRightIcon.setVisibility(View.GONE);

        ivTitle.setVisibility(View.VISIBLE);
        // ARGB colour with alpha 0xaa (170 of 255, about two thirds opaque), so the map shows
        // faintly through the title bar.
        rlRoot.setBackgroundColor(Color.parseColor("#aaffffff"));
        footview = findViewById(R.id.mFootView);
        footview.findViewById(R.id.fl_use_card_contain);
        // Wraps the footer's labels and progress view; step 1 is highlighted from the start so the
        // first displayed state is consistent.
        footerView = new FooterView(footview);
        footerView.setprocnum(1);

        footview.setVisibility(View.GONE);
        // The cast requires the footer's parent to be a LinearLayout; full width and content
        // height are then applied explicitly.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) footview.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        footview.setLayoutParams(layoutParams);
    }

    private FooterView footerView;

    /**
     * Four-step indicator: a number label and a text label per step plus a ProgressSeek, driven by
     * setprocnum.
     */
    class FooterView {
        TextView tvnum1, tvnum2, tvnum3, tvnum4, tvnumstr1, tvnumstr2, tvnumstr3, tvnumstr4;
        ProgressSeek mpro;

        public FooterView(View mview) {
            this.tvnum1 = mview.findViewById(R.id.tv_num1);
            this.tvnum2 = mview.findViewById(R.id.tv_num2);
            this.tvnum3 = mview.findViewById(R.id.tv_num3);
            this.tvnum4 = mview.findViewById(R.id.tv_num4);
            this.tvnumstr1 = mview.findViewById(R.id.tv_numstr1);
            this.tvnumstr2 = mview.findViewById(R.id.tv_numstr2);
            this.tvnumstr3 = mview.findViewById(R.id.tv_numstr3);
            this.tvnumstr4 = mview.findViewById(R.id.tv_numstr4);
            mpro = mview.findViewById(R.id.mpro);
        }

        /**
         * Puts all eight labels back to the default colour and 12sp, since setTextSize with one
         * argument uses sp units.
         */
        public void resetView() {
            this.tvnum1.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnum2.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnum3.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnum4.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnum1.setTextSize(12);
            this.tvnum2.setTextSize(12);
            this.tvnum3.setTextSize(12);
            this.tvnum4.setTextSize(12);
            this.tvnumstr1.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnumstr2.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnumstr3.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnumstr4.setTextColor(getResources().getColor(R.color.color_user_text_default));
            this.tvnumstr1.setTextSize(12);
            this.tvnumstr2.setTextSize(12);
            this.tvnumstr3.setTextSize(12);
            this.tvnumstr4.setTextSize(12);
        }

        /**
         * Resets every step and then highlights one: its number and text turn white, its text
         * grows to 17sp and the progress view moves to that step. Any value other than 1, 2 or 3,
         * such as 0 or 5, highlights step 4. Callers use 1 for a new card, 2 for ALLOCATED, 3 for
         * PICKED_UP and 4 for DROPPED_OFF.
         */
        public void setprocnum(int pro) {
            resetView();
            if (pro == 1) {
                this.tvnum1.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr1.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr1.setTextSize(17);
                mpro.setNum(1);
            } else if (pro == 2) {
                this.tvnum2.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr2.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr2.setTextSize(17);
                mpro.setNum(2);
            } else if (pro == 3) {
                this.tvnum3.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr3.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr3.setTextSize(17);
                mpro.setNum(3);
            } else {
                this.tvnum4.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr4.setTextColor(getResources().getColor(R.color.white));
                this.tvnumstr4.setTextSize(17);
                mpro.setNum(4);
            }
        }
    }

    /**
     * One handler for the drawer entries, the floating buttons and the title icons. Entries
     * guarded by checkLogin open their screen only for a logged-in user. rb_pay closes the drawer
     * before the login check, so it closes even when nothing opens; entries that do not close it
     * rely on onPause closing it once another screen covers this one.
     */
    @OnClick({R.id.rb_about, R.id.rb_pay, R.id.rb_custom, R.id.rb_message, R.id.rb_trip, R.id.rb_about2, R.id.rb_activity, R.id.fab_service, R.id.fab_location, R.id.fab_refresh, R.id.iv_left_icon, R.id.iv_right_icon, R.id.iv_user_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_about:
                Intent intentfaq = new Intent(this, WebViewActivity.class);
                intentfaq.putExtra("title", getResources().getString(R.string.activity_setting_faq_name));
                intentfaq.putExtra("url", AppConstants.getFaqUrl());
                startActivity(intentfaq);
                break;
            case R.id.rb_trip:
                if (mPresenter.checkLogin()) {
                    startActivity(TripActivity.class);
                }
                break;
            case R.id.rb_about2:
                closeDrawableLayout();
                startActivity(SettingActivity.class);
                break;
            case R.id.rb_pay:
                closeDrawableLayout();
                if (mPresenter.checkLogin()) {
                    startActivity(WalletActivity.class);
                }
                break;
            case R.id.rb_custom:
                startActivity(ServiceActivity.class);
                closeDrawableLayout();
                break;
            case R.id.rb_message:
                startActivity(SystemMessageActivity.class);
                closeDrawableLayout();
                break;
            case R.id.rb_activity:
                startActivity(CampaignActivity.class);
                break;
            case R.id.fab_location: {
                // Acts only on a visible map fragment; when a step screen or nothing is visible,
                // getMapFragment returns null and the tap does nothing.
                TLDMapUiFragment mapFragment = getMapFragment();
                if (mapFragment != null) {
                    mapFragment.startLocation();
                }
            }
            break;
            case R.id.fab_refresh:
                TLDMapUiFragment visibleFragment = getMapFragment();
                if (visibleFragment != null) {
                    visibleFragment.loadData();
                }
                break;
            case R.id.fab_service: {
                // A new dialog is built on each tap; confirming closes it before AppHelper.goCall
                // places the call.
                NormalDialog customer = new NormalDialog(this);
                customer.setOnBtnClickL(() -> customer.dismiss(), () -> {
                    customer.dismiss();
                    AppHelper.goCall(this, "4000000000");
                });
                customer.contentGravity(Gravity.CENTER);
                customer.content(getString(R.string.customerservice_ask_phone_number));
                customer.isTitleShow(false);
                customer.show();
            }
            break;
            case R.id.iv_user_icon:
                if (mPresenter.checkLogin()) {
                    startActivity(UserDetailInfoActivity.class);
                }
                break;
            case R.id.iv_left_icon:
                // Opens the drawer only when it is closed, so repeated taps do not restart the
                // animation.
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.iv_right_icon:
                // Same call flow as fab_service, but with a different message resource.
                NormalDialog serverDialog2 = new NormalDialog(mContext);
                serverDialog2.setOnBtnClickL(() -> serverDialog2.dismiss(), () -> {
                    serverDialog2.dismiss();
                    AppHelper.goCall(mContext, "4000000000");
                });
                serverDialog2.contentGravity(Gravity.CENTER);
                serverDialog2.content(getString(R.string.customerservice_help_phone_number));
                serverDialog2.isTitleShow(false);
                serverDialog2.show();
                break;
            default:
                break;
        }
    }

    public void startActivityLogin() {
        // Lets other code trigger login through the presenter without holding a reference to it.
        mPresenter.startLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is started each time the screen becomes visible, not just once.
        mPresenter.start();
    }

    private void openFootView() {
    }

    private void closeDrawableLayout() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Closing the drawer and any loading indicator here means the screen comes back in a plain
     * state after another activity has been on top.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeDrawableLayout();
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result first; the result is then passed to each fragment that
        // is visible at that moment, and hidden ones receive nothing.
        mPresenter.onActivityResult(requestCode, resultCode, data);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Success and failure are handled the same way: both re-fetch the order so the footer matches
     * the server state.
     */
    public void attachOrder() {
        refresh();
    }

    public void attachOrderError() {
        refresh();
    }

    /**
     * Shows the footer and places a new UseCardFragment for the given card in the step slot,
     * starting at step 1.
     */
    public void startCreate(Card card, boolean disregard) {
        footview.setVisibility(View.VISIBLE);
        useCardFragment = new UseCardFragment();
        useCardFragment.setCard(card);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_use_card_contain, useCardFragment).commit();
        if (footerView != null) {
            footerView.setprocnum(1);
        }
    }


    @Override
    public void attachUpdateUserInfo(UserInfo userInfo) {
        // An empty name is shown as placeholder text instead of a blank header.
        if (StringHelper.isEmpty(userInfo.getName())) {
            tvUserName.setText("暂未设置");
        } else {
            tvUserName.setText(userInfo.getName());
        }
        // A non-empty portrait id is loaded with head_icon as both placeholder and error image;
        // otherwise head_icon is set directly.
        if (!TextUtils.isEmpty(userInfo.getHeadPortraitId())) {
            ImageHelper.loadImageResize(userInfo.getHeadPortraitId(), R.mipmap.head_icon, R.mipmap.head_icon, ivUserIcon, mContext);
        } else {
            ivUserIcon.setImageResource(R.mipmap.head_icon);
        }
        // The constants are compared with reviewType as the argument, so a null reviewType skips
        // these branches and ends up with the unidentified icon.
        if ("AUTO_APPROVED".equals(userInfo.getReviewType()) || "MANUAL_APPROVED".equals(userInfo.getReviewType())) {
            ivStatus.setImageResource(R.mipmap.slidemenu_identied);

        } else {
            if ("APPROVED".equals(userInfo.getReviewType())) {
                if (mMaterialDialog == null) {
                    mMaterialDialog = new MaterialDialog(mContext);
                }
                // If the prompt is already showing, nothing here runs, including the icon update,
                // so repeated callbacks do not rebuild the dialog.
                if (!mMaterialDialog.isShowing()) {
                    mMaterialDialog.setTitle("温馨提示");
                    mMaterialDialog.content("您的信息审核需更新,是否立刻前往").btnText("取消", "前往").show();
                    mMaterialDialog.setOnBtnClickL(() -> mMaterialDialog.dismiss(), () -> {
                        mMaterialDialog.dismiss();
                        // Confirming asks the presenter to check identity status; its answer
                        // arrives in attachIsFactValidateSuccessful.
                        mPresenter.isFactValidate();
                    });
                    ivStatus.setImageResource(R.mipmap.slidemenu_identied);
                }
            } else {
                ivStatus.setImageResource(R.mipmap.slidemenu_unidentied);
            }
        }
    }

    @Override
    public void clearUi() {
        tvUserName.setText("游客");
        ivStatus.setImageResource(R.mipmap.slidemenu_unidentied);
        ivUserIcon.setImageResource(R.mipmap.head_icon);
        getSupportFragmentManager().beginTransaction().replace(R.id.fay_content, new TLDMapUiFragment(), "TLDMapUiFragment").commitAllowingStateLoss();
        if (footview != null) {
            footview.setVisibility(View.GONE);
        }
        isTrip = false;
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().getFragments().get(i)).commitAllowingStateLoss();
        }

    }

    public boolean getIsTrip() {
        return isTrip;
    }

    @Override
    public void loginTimeOut() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
        }
        if (materialDialog == null) {
            materialDialog = new MaterialDialog(this);
        }
        materialDialog.setTitle("温馨提示");
        materialDialog.content("当前登陆已过期，是否重新登陆?").btnText("取消", "确定").show();
        // The listeners are set after show, but before the user can tap; confirming starts login
        // through the presenter.
        materialDialog.setOnBtnClickL(() -> {
            materialDialog.dismiss();
        }, () -> {
            materialDialog.dismiss();
            mPresenter.startLogin();
        });
    }

    @Override
    public void dissTimeOutDialog() {
        // Closes the login-expired dialog only when it exists and is showing.
        if (materialDialog != null) {
            if (materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are closed so none stays attached to a destroyed window; the receiver field is
        // then cleared so it cannot be unregistered a second time.
        if (materialDialog != null) {
            materialDialog.dismiss();
        }
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    private BroadcastReceiver netChangeReceiver;

    @Override
    public void attachReservationOrder(ReservationOrder order) {
        // Nothing happens when AppControl.getLoginUser() returns null, and isTrip keeps its previous
        // value. A null order clears isTrip but leaves the footer and step fragment untouched.
        if (AppControl.getLoginUser() == null) {
            return;
        }
        // From here on, only non-null orders reach the status checks below.
        if (order != null) {
            isTrip = true;
        } else {
            isTrip = false;
            return;
        }
        // The order status picks the footer step. PICKED_UP always creates a new
        // ControlCarFragment and shows step 3, even if one is already on screen.
        if (order.getStatus().equals("PICKED_UP")) {
            ControlCarFragment controlCarFragment = new ControlCarFragment();
            controlCarFragment.setData(order);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_use_card_contain, controlCarFragment, "ControlCarFragment").commitAllowingStateLoss();
            if (footview != null) {
                footview.setVisibility(View.VISIBLE);
            }
            if (footerView != null) {
                footerView.setprocnum(3);
            }
        } else if (order.getStatus().equals("ALLOCATED")) {
            // Because refresh runs on every resume, an ALLOCATED order usually arrives again; a
            // TakeCarFragment that is already added and visible is updated in place by tag, and
            // only otherwise is a new one put in the slot.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("TakeCarFragment");
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                if (footview != null) {
                    footview.setVisibility(View.VISIBLE);
                }
                if (footerView != null) {
                    footerView.setprocnum(2);
                }
                TakeCarFragment takeCarFragment = (TakeCarFragment) fragment;
                takeCarFragment.refresh(order);
            } else {
                TakeCarFragment takeCarFragment = new TakeCarFragment();
                takeCarFragment.setData(order);
                // The tag given here is the one findFragmentByTag looks up on the next ALLOCATED
                // update.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_use_card_contain, takeCarFragment, "TakeCarFragment").commitAllowingStateLoss();
                if (footview != null) {
                    footview.setVisibility(View.VISIBLE);
                }
                if (footerView != null) {
                    footerView.setprocnum(2);
                }

            }
        } else if (order.getStatus().equals("DROPPED_OFF")) {
            // DROPPED_OFF follows the same reuse-or-replace pattern with OrderPayFragment and step
            // 4.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("OrderPayFragment");
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                if (footview != null) {
                    footview.setVisibility(View.VISIBLE);
                }
                if (footerView != null) {
                    footerView.setprocnum(4);
                }
                OrderPayFragment orderPayFragment = (OrderPayFragment) fragment;
                orderPayFragment.refresh(order);
            } else {
                OrderPayFragment orderPayFragment = new OrderPayFragment();
                orderPayFragment.setData(order);
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_use_card_contain, orderPayFragment, "OrderPayFragment").commitAllowingStateLoss();
                if (footview != null) {
                    footview.setVisibility(View.VISIBLE);
                }
                if (footerView != null) {
                    footerView.setprocnum(4);
                }

            }
        } else if (order.getStatus().equals("PAYMENT_OVERDUE")) {
            // The two overdue statuses only show a message telling the user to handle the order in
            // their order list; the footer and step fragment stay as they were.
            showMessage("您有订单逾期未支付的，请进行到我的订单进行操作");
        } else if (order.getStatus().equals("RETURN_OVERDUE")) {
            showMessage("您有订单逾期未还车的，请进行到我的订单进行操作");
        } else {
            // Any other status is shown to the user as its raw text.
            showMessage(order.getStatus());
        }

    }

    public void cancelOrder() {
        // Hides the footer and clears isTrip; the step fragment stays in its container, hidden
        // along with the footer.
        if (footview != null) {
            footview.setVisibility(View.GONE);
        }
        isTrip = false;
    }

    @Override
    public void attachNoOrder() {
        // With no order, the footer is hidden and isTrip cleared; like cancelOrder, this does not
        // remove the step fragment.
        if (footview != null) {
            footview.setVisibility(View.GONE);
        }

        Fragment visibleFragment = getVisibleFragment();
        if (visibleFragment instanceof TLDMapUiFragment) {
        }
        isTrip = false;


    }

    @Override
    public void attachUpdateVersion(Update update) {
        // An update is passed on only when it exists and carries a download URL.
        if (update != null && update.getDownloadUrl() != null) {
            updateManager.update(update);
        }
    }

    @Override
    public void attachIsFactValidateSuccessful(Integer status) {
        // Status 1 or 2 opens AuthenticationActivity; any other value, for example 0, opens
        // CertificationActivity.
        if (status != 1 && status != 2) {
            startActivity(CertificationActivity.class);
        } else {
            startActivity(AuthenticationActivity.class);
        }
    }


    /**
     * Returns the first visible fragment in the FragmentManager's list order, or null when none is
     * visible; null entries in the list are skipped.
     */
    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Like getVisibleFragment, but only a visible TLDMapUiFragment qualifies, so map actions never
     * reach a hidden map.
     */
    public TLDMapUiFragment getMapFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible() && (fragment instanceof TLDMapUiFragment)) {
                return (TLDMapUiFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Single place to re-request the current reservation order; called from onCreate, onResume,
     * attachOrder and attachOrderError.
     */
    public void refresh() {
        mPresenter.fetchReservationOrders();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume lets the footer steps catch up with order changes made on
        // other screens, such as payment or returning the car.
        refresh();
    }


}
