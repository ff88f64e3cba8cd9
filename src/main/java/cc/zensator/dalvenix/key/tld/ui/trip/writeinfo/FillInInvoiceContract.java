/*
 * Declares the view, presenter and model roles for submitting invoice details: the view triggers
 * the presenter, which validates input and calls the model, and the model reports back through an
 * IDataListener that the presenter turns into view calls. Each layer offers a short form with the
 * basic invoice fields and a long form that adds the issuer's address, phone, bank and bank
 * account.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface FillInInvoiceContract {

    interface FillInInvoiceView extends BaseView {
        void attachAddInvoiceInfo(String text);
    }

    interface FillInInvoicePresenter extends Presenter {

        void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail);

        void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail, String fromCompanyAddr, String fromCompanyPhone, String fromBank, String fromBankAccount);
    }

    interface FillInInvoiceModel extends Model {
        void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail, IDataListener<String> listIDataListener);

        void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail, String fromCompanyAddr, String fromCompanyPhone, String fromBank, String fromBankAccount, IDataListener<String> listIDataListener);
    }

}
