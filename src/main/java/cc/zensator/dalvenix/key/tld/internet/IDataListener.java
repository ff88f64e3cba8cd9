/*
 * Callback pair that receives either a loaded result of type T or a failure message.
 */
package cc.zensator.dalvenix.key.tld.internet;

/**
 * 接口数据回调
 *
 * @param <T>
 */

public interface IDataListener<T> {
    void attach(T t);

    void failure(String msg);
}
