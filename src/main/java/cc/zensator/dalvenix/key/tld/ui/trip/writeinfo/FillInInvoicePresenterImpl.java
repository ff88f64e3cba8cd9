/*
 * Validates invoice form input and, once it passes, shows a loading indicator and hands the
 * request to the model, turning the listener's answer into view updates. Both overloads run the
 * same checks in the same order and stop at the first failing one with a prompt on the view. A
 * failure message recognised by CheckLoginTimeOut sends the user back to MainActivity instead of
 * showing the text.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import android.app.Activity;
import android.content.Intent;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.RegexUtils;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class FillInInvoicePresenterImpl extends BasePresenter<FillInInvoiceContract.FillInInvoiceView, FillInInvoiceContract.FillInInvoiceModel> implements FillInInvoiceContract.FillInInvoicePresenter {
    public FillInInvoicePresenterImpl(FillInInvoiceContract.FillInInvoiceView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        // Supplies the model that the overloads below reach through mModel.
        mModel = new FillInInvoiceModelImpl();
    }

    @Override
    public void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail) {

        // Checks run in the order type, title, tax number, email presence, email format; only the
        // first failing one is reported, so a form with several gaps shows one prompt at a time.
        if (StringHelper.isEmpty(type)) {
            mView.showMessage("请选择发票类型");
        } else if (StringHelper.isEmpty(companyName)) {
            mView.showMessage("请输入发票抬头");
        } else if (StringHelper.isEmpty(companyNumber) && type.equals("CORPORATION")) {
            mView.showMessage("请输入纳税人识别号");
        } else if (StringHelper.isEmpty(billEmail)) {
            mView.showMessage("请输入邮箱");
        } else if (!RegexUtils.checkEmail(billEmail)) {
            mView.showMessage("请输入正确的邮箱地址");
        } else {
            // Loading is shown only after validation passes, and both listener branches dismiss
            // it, so every started request clears the indicator.
            mView.showLoading();
            mModel.addInvoiceInfo(type, billsIds, billTotal, companyName, companyNumber, billEmail, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    mView.attachAddInvoiceInfo(object);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // A recognised timeout triggers loginOut instead of a message; the dismiss
                    // below still runs in both cases.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        mView.showMessage(msg);
                    }

                    mView.dismissLoading();
                }
            });
        }


    }

    @Override
    public void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail, String fromCompanyAddr, String fromCompanyPhone, String fromBank, String fromBankAccount) {
        // Same checks as the shorter overload; the four issuer fields are passed through without
        // any check.
        if (StringHelper.isEmpty(type)) {
            mView.showMessage("请选择发票类型");
        } else if (StringHelper.isEmpty(companyName)) {
            mView.showMessage("请输入发票抬头");
        } else if (StringHelper.isEmpty(companyNumber) && type.equals("CORPORATION")) {
            mView.showMessage("请输入纳税人识别号");
        } else if (StringHelper.isEmpty(billEmail)) {
            mView.showMessage("请输入邮箱");
        } else if (!RegexUtils.checkEmail(billEmail)) {
            mView.showMessage("请输入正确的邮箱地址");
        } else {
            mView.showLoading();
            mModel.addInvoiceInfo(type, billsIds, billTotal, companyName, companyNumber, billEmail, fromCompanyAddr, fromCompanyPhone, fromBank,fromBankAccount, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    mView.attachAddInvoiceInfo(object);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void loginOut() {
        // Broadcasts a fixed action string to any registered receiver, then opens MainActivity
        // from the presenter's context.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }
}
