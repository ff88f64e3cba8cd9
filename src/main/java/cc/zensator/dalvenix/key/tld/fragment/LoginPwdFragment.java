/*
 * Password login screen: the submit button sends the trimmed phone number and second field to a
 * login presenter, which answers through the LoginView callbacks. On success the user is stored in
 * AppControl and the host activity finishes with RESULT_OK; every other callback only shows its
 * message. Views are bound in onCreateView and unbound in onDestroyView, so the view fields are
 * usable only between those calls.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.ui.login.LoginContract;
import cc.zensator.dalvenix.key.tld.ui.login.LoginPresenterImpl;

import dalvenix.zensator.cc.core.BaseFragment;

public class LoginPwdFragment extends BaseFragment<LoginContract.LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    Unbinder unbinder;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The presenter holds this fragment as its view, so its results arrive in the callbacks
        // below.
        mPresenter = new LoginPresenterImpl(this, mContext);
    }


    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view the base class inflated, so it comes after super; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.btn_login_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_submit:
                // Both inputs are trimmed, so leading and trailing spaces never reach the
                // presenter.
                mPresenter.loginPwd(accountTelphone.getText().toString().trim(), etLoginCode.getText().toString().trim(), "");
                break;
            default:
                break;
        }
    }


    @Override
    public void loginSuccess(User user) {
        AppControl.setUser(user);
        // RESULT_OK tells the activity that started this one for a result that login succeeded,
        // before this screen closes.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void loginFailure(String msg) {
        showMessage(msg);
    }

    @Override
    public void getCodeSuccess(String msg) {
        showMessage(msg);
    }

    @Override
    public void gettPhoneticsCodeSuccess(String msg) {
        showMessage(msg);
    }
}
