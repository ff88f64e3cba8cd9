package dalvenix.zensator.cc.core;

/**
 * What every screen offers its presenter: a loading state and a message line.
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showMessage(String msg);
}
