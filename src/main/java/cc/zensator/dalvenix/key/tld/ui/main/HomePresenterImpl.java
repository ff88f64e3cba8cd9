/*
 * Drives the home screen from login state held statically in AppControl. The first start loads
 * user info if a user is logged in. Otherwise it tries a silent auto-login with the stored
 * onceToken and clientid, then registers a receiver for two broadcast actions. getUserInfo chains
 * to fetchReservationOrders on success, so orders load only after user info arrives. destroy
 * unregisters the receiver, so start must have run first.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.login.LoginActivity2;
import cc.zensator.dalvenix.key.tld.ui.login.LoginModelImpl;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView, HomeContract.HomeModel>
        implements HomeContract.HomePresenter {

    /**
     * Becomes true after the first start, so the initial load and the receiver registration happen
     * once per presenter instance even if start is called again.
     */
    private boolean isFrist = false;
    /**
     * The request code is shared by startLogin and checkLogin and matched in onActivityResult.
     */
    public final static int LOGIN_CODE = 1000;

    /**
     * "logingchang" drops the session the same way loginOut does; "changuserinfo" reloads user
     * info from the server.
     */
    BroadcastReceiver changUserBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("logingchang")) {
                AppControl.setUser(null);
                AppControl.setUserInfo(null);
                mView.clearUi();
                if (mView != null) {
                    mView.loginTimeOut();
                }
            } else if (intent.getAction().equals("changuserinfo")) {
                getUserInfo();
            }
        }
    };

    public HomePresenterImpl(HomeContract.HomeView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        mModel = new HomeModelImpl();
    }

    @Override
    public void start() {
        if (!isFrist) {
            if (AppControl.getLoginUser() != null) {
                getUserInfo();
            } else {
                try {
                    // Both values default to the empty string. Auto-login is attempted only when
                    // onceToken is non-empty, while clientid may be empty.
                    String oncetoken = (String) SharePreferenceHelper.get(getContext(), "onceToken", "");
                    String clientid = (String) SharePreferenceHelper.get(getContext(), "clientid", "");
                    if (!StringHelper.isEmpty(oncetoken)) {
                        new LoginModelImpl().autoLogin(oncetoken, clientid, new IDataListener<User>() {
                            @Override
                            public void attach(User object) {
                                // The user must be stored before getUserInfo, which checks
                                // getLoginUser and would otherwise just clear the UI.
                                AppControl.setUser(object);
                                getUserInfo();
                                //试着再次更新onceToken
                                try {
                                    // Saving the returned token means the next launch auto-logs in
                                    // with the newest value instead of the one just used.
                                    if (object.getDetails() != null) {
                                        SharePreferenceHelper.put(getContext(), "onceToken", object.getDetails().getOnceToken());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Failure is ignored, so the screen stays logged out with no message
                            // shown.
                            @Override
                            public void failure(String msg) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Registration runs right after the auto-login request is issued and does not wait for
            // its asynchronous result.
            IntentFilter intentFilter = new IntentFilter("changuserinfo");
            intentFilter.addAction("logingchang");
            mContext.get().registerReceiver(changUserBroadcastReceiver, intentFilter);
            isFrist = true;
        }
    }

    @Override
    public void destroy() {
        mContext.get().unregisterReceiver(changUserBroadcastReceiver);
        super.destroy();
    }

    @Override
    public void fetchUpdateVersion() {
        mModel.fetchUpdateVersion(new IDataListener<Update>() {
            @Override
            public void attach(Update o) {
                mView.attachUpdateVersion(o);
            }

            @Override
            public void failure(String msg) {
            }
        });
    }

    @Override
    public boolean checkLogin() {
        // With no user logged in, the login screen opens for a result and false tells the caller
        // to stop its action.
        if (AppControl.getLoginUser() == null) {
            getContext().startActivityForResult(new Intent(getContext(), LoginActivity2.class), LOGIN_CODE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions are required, so a cancelled login or another request code does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_CODE) {
            mView.dissTimeOutDialog();
            getUserInfo();
        }
    }

    @Override
    public void getUserInfo() {
        // Without a logged-in user there is nothing to request, so the screen is reset instead.
        if (AppControl.getLoginUser() != null) {
            mView.showLoading();
            mModel.getUserInfo(new IDataListener<UserInfo>() {
                @Override
                public void attach(UserInfo object) {
                    mView.attachUpdateUserInfo(object);
                    mView.dismissLoading();
                    // Orders are requested only after user info succeeds, which keeps the two
                    // loads in sequence.
                    fetchReservationOrders();
                }

                @Override
                public void failure(String msg) {
                    // Messages that CheckLoginTimeOut recognises as an expired session log the
                    // user out; any other message is shown as text.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.clearUi();
        }
    }

    @Override
    public void loginOut() {
        // Both the user and the cached user info are cleared, so getLoginUser returns null for
        // later checks.
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
        mView.clearUi();
        if (mView != null) {
            mView.loginTimeOut();
        }
    }

    @Override
    public void fetchReservationOrders() {
        if (AppControl.getLoginUser() != null) {
            mModel.fetchReservationOrders(new IDataListener<ReservationOrder>() {
                @Override
                public void attach(ReservationOrder object) {
                    // A null order means the user has no reservation, and it is shown the same way
                    // as a failed request.
                    if (object != null) {
                        mView.attachReservationOrder(object);
                    } else {
                        mView.attachNoOrder();
                    }
                }

                @Override
                public void failure(String msg) {
                    mView.attachNoOrder();
                    mView.dismissLoading();
                }
            });
        }
    }


    @Override
    public void startLogin() {
        // Unlike checkLogin, this opens the login screen whether or not a user is already logged
        // in.
        getContext().startActivityForResult(new Intent(getContext(), LoginActivity2.class), LOGIN_CODE);
    }

    @Override
    public void isFactValidate() {
        mView.showLoading();
        mModel.isFactValidate(new IDataListener<Object>() {
            @Override
            public void attach(Object object) {
                mView.dismissLoading();
                // A payload whose string form is "1" reaches the view as 1. Text that is not a
                // plain integer makes parseInt throw NumberFormatException inside this callback.
                mView.attachIsFactValidateSuccessful(Integer.parseInt(object.toString()));

            }

            @Override
            public void failure(String msg) {
                mView.dismissLoading();
                mView.showMessage(msg);
            }
        });
    }
}
