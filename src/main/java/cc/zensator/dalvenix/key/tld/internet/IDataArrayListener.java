/*
 * Callback for a loaded result of type T, a failure message, or a follow-up result of the same
 * type.
 */
package cc.zensator.dalvenix.key.tld.internet;

/**
 * 接口数据回调
 */

public interface IDataArrayListener<T> {

    /**
     * 数据加载成功回调
     *
     * @param t
     */
    void attach(T t);
    void failure(String msg);
    void attachNext(T t);
}
