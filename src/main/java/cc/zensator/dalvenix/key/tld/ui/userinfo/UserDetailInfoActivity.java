/*
 * Shows the signed-in user's profile (avatar, name, masked phone, email, verification state and
 * gender) and turns row taps into presenter calls or screen changes. The presenter is created in
 * initPresenter and started in every onStart. It pushes data back through attachUpdateUserInfo and
 * attachIsFactValidateSuccessful, and it also receives forwarded activity results. Logout clears
 * shared preferences and login state on an IO thread, then broadcasts "changuserinfo" and opens
 * MainActivity. Back navigation always launches MainActivity with extras before finishing.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.certification.CertificationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.chang.ChangUserPwdActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.result.SubmitResultsActivity;
import cc.zensator.dalvenix.key.tld.utils.UserInfoUtils;
import cc.zensator.dalvenix.key.tld.view.CircleImageView;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class UserDetailInfoActivity extends TLDBaseActivity<UserDetailInfoContract.UserDetailInfoPresenter> implements UserDetailInfoContract.UserDetailInfoView {

    /*******
     * 控件UI
     ******/
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.rl_me_person_info_head)
    RelativeLayout rlMePersonInfoHead;
    @BindView(R.id.iv_me_person_info_head_head)
    CircleImageView ivMePersonInfoHeadHead;
    @BindView(R.id.rl_me_person_info_name)
    RelativeLayout rlMePersonInfoName;
    @BindView(R.id.txt_me_person_info_name)
    TextView txtMePersonInfoName;
    @BindView(R.id.rl_me_person_info_phone)
    RelativeLayout rlMePersonInfoPhone;
    @BindView(R.id.txt_me_person_info_mobile)
    TextView txtMePersonInfoMobile;
    @BindView(R.id.rl_me_person_info_email)
    RelativeLayout rlMePersonInfoEmail;
    @BindView(R.id.rl_me_person_info_sex)
    RelativeLayout rlMePersonInfoSex;
    @BindView(R.id.txt_me_person_info_email)
    TextView txtMePersonInfoEmail;
    @BindView(R.id.txt_me_person_info_sex)
    TextView txtMePersonInfoSex;
    @BindView(R.id.rl_me_person_info_identify)
    RelativeLayout rlMePersonInfoIdentify;
    @BindView(R.id.txt_me_person_info_identify)
    TextView txtMePersonInfoIdentify;
    @BindView(R.id.tv_user_detail_update_pwd)
    TextView tvUserDetailUpdatePwd;

    /**********
     * 控件长量
     **************/

    private String title = "用户详细信息";

    private ActionSheetDialog picSheetDialog;
    private ActionSheetDialog genderSheetDialog;
    /**
     * Filled in by attachUpdateUserInfo; the verification-row tap reads it, so that tap depends on
     * the presenter having delivered a user first.
     */
    private UserInfo mUser;
    /**
     * True when the current user already has a non-empty password; the password screen receives it
     * to decide between its set and change modes.
     */
    private boolean isSetPwd;

    @Override
    public void initPresenter() {
        mPresenter = new UserDetailInfoPresenterImpl(this, mContext);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starting the presenter on each onStart lets it refresh the profile when the user returns
        // from an edit screen.
        mPresenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail_info);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
    }



    /********
     * 设置用户信息
     *********/

    @Override
    public void attachUpdateUserInfo(UserInfo user) {
        mUser = user;
        ImageHelper.loadImage(user.getHeadPortraitId(), R.mipmap.head_icon,
                R.mipmap.head_icon, ivMePersonInfoHeadHead, mContext);
        txtMePersonInfoName.setText(user.getName());
        String phone = user.getPhone();
        // Only 11-character numbers are masked, keeping the first three and last four characters:
        // "12345678901" becomes "123****8901". Numbers of any other length are shown as they are.
        if (phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        txtMePersonInfoMobile.setText(phone);
        txtMePersonInfoEmail.setText(user.getEmail());
        txtMePersonInfoIdentify.setText(UserInfoUtils.parseReviewType(user.getReviewType()));
        txtMePersonInfoSex.setText(UserInfoUtils.parseGender(user.getGender()));

        //设置密码入口文字：修改密码还是设置密码
        if (StringHelper.isEmpty(user.getPassword())) {
            isSetPwd = false;
            tvUserDetailUpdatePwd.setText(getResources().getText(R.string.activity_setting_set_pwd));
        } else {
            isSetPwd = true;
            tvUserDetailUpdatePwd.setText(getResources().getText(R.string.activity_chang_user_pwd_submit));
        }

    }


    @Override
    public void attachIsFactValidateSuccessful(Integer status) {
        // Statuses 1 and 2 open AuthenticationActivity; every other value opens
        // CertificationActivity.
        if (status == 1 || status == 2) {
            startActivity(AuthenticationActivity.class);
        } else {
            startActivity(CertificationActivity.class);
        }
    }


    @OnClick({R.id.iv_left_icon, R.id.iv_right_icon, R.id.rl_me_person_info_head, R.id.rl_me_person_info_name, R.id.rl_me_person_info_phone,
            R.id.rl_me_person_info_email, R.id.rl_me_person_info_sex, R.id.rl_me_person_info_identify, R.id.ll_user_detail_update_pwd,
            R.id.txt_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_detail_update_pwd:
                Intent intent = new Intent(this, ChangUserPwdActivity.class);
                intent.putExtra("isSetPwd", isSetPwd);
                startActivity(intent);
                break;
            case R.id.iv_left_icon: //返回
                onBackPressed();
                break;
            case R.id.rl_me_person_info_head: //获取图片
                mPresenter.clickPhoto();
                break;
            case R.id.rl_me_person_info_name:
                // The presenter receives the name currently displayed, trimmed, rather than the
                // value held in mUser.
                mPresenter.startOfName(txtMePersonInfoName.getText().toString().trim());
                break;
            case R.id.rl_me_person_info_sex:
                mPresenter.selectGender();
                break;
            case R.id.rl_me_person_info_email:
                {
                    mPresenter.editEmail(txtMePersonInfoEmail.getText().toString().trim());
                }
                break;
            case R.id.rl_me_person_info_identify:
                // Users already in any of these five review states see SubmitResultsActivity with
                // type 3 and their data as Gson JSON. Otherwise the presenter checks validation
                // and replies through attachIsFactValidateSuccessful.
                if (mUser.getReviewType().equals("AUTO_APPROVED") || mUser.getReviewType().equals("MANUAL_APPROVED")
                        || mUser.getReviewType().equals("REVIEWING") || mUser.getReviewType().equals("AUTO_REFUSED")
                        || mUser.getReviewType().equals("REFUSED")) {
                    Intent submitIntent = new Intent(this, SubmitResultsActivity.class);
                    submitIntent.putExtra("type", 3);
                    submitIntent.putExtra("data", new Gson().toJson(mUser));
                    startActivity(submitIntent);
                } else {
                    mPresenter.isFactValidate();
                }
                break;
            case R.id.txt_exit_login:
                MaterialDialog materialDialog = new MaterialDialog(this);
                materialDialog.setTitle("温馨提示");
                materialDialog.content("是否确定退出账号？").btnText("取消", "确定").show();
                // The first callback handles the cancel button and only closes the dialog; the
                // second handles confirm and performs the logout.
                materialDialog.setOnBtnClickL(() -> materialDialog.dismiss(), () -> {
                    materialDialog.dismiss();
                    showLoading();
                    // Clearing the preferences and logging out run on an IO thread, followed by a
                    // one-second pause while the loading indicator shows. The result is then
                    // delivered on the main thread so the UI calls below are allowed.
                    Observable.create(e -> {
                        SharePreferenceHelper.clear(mContext);
                        AppControl.loginOut();
                        Thread.sleep(1000);
                        e.onNext(true);
                        e.onComplete();
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            aBoolean -> {
                                showMessage("退出登录成功");
                                // Sends the "changuserinfo" broadcast so other parts of the app
                                // can react to the account change.
                                sendBroadcast(new Intent("changuserinfo"));
                                // The emitted value is always true, so a logout that succeeds
                                // always opens MainActivity; on an error only the loading
                                // indicator is dismissed.
                                if ((boolean) aBoolean) {
                                    startActivity(MainActivity.class);
                                }
                                dismissLoading();
                            },
                            throwable -> {
                                dismissLoading();
                            }
                    );

                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Every back navigation, whether from the icon or the system key, starts MainActivity with
        // showMenu and result extras before super finishes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showMenu", true);
        intent.putExtra("result", 1);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens this one launched are passed to the presenter, which handles them.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These three preference keys are removed every time the screen comes to the foreground.
        SharePreferenceHelper.remove(mContext, "IdentifyFailure3");
        SharePreferenceHelper.remove(mContext, "IdentifyFailure1");
        SharePreferenceHelper.remove(mContext, "IdentifyFailure2");
    }

}
