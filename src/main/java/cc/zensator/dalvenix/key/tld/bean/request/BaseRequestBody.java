/*
 * Gives each subclass a toString that renders its own and inherited fields as Gson JSON.
 */
package cc.zensator.dalvenix.key.tld.bean.request;

import com.google.gson.Gson;

/** 接口基类
 */

public abstract class BaseRequestBody {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
