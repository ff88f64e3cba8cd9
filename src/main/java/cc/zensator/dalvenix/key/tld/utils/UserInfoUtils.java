/*
 * Converts user-profile codes to and from Chinese display text. Gender codes are converted in both
 * directions. A review state is turned into either a label or a ReviewTypeInfo that carries a
 * prompt. Every check puts the literal first, so a null argument falls through to the default.
 */
package cc.zensator.dalvenix.key.tld.utils;

import cc.zensator.dalvenix.key.tld.bean.ReviewTypeInfo;

public class UserInfoUtils {

    /**
     * MALE-男
     * FEMALE-女
     */
    public static String parseGender(String g) {

        if ("MALE".equals(g)) {
            return "男";
        }
        if ("FEMALE".equals(g)) {
            return "女";
        }

        // Any other value, null included, shows the choose-something prompt. formGender turns that
        // prompt back into an empty string rather than a code.
        return "请选择";
    }


    public static String formGender(String g) {
        if ("男".equals(g)) {
            return "MALE";
        }
        if ("女".equals(g)) {
            return "FEMALE";
        }
        return "";
    }

    public static String parseReviewType(String type) {

        // The three approval codes APPROVED, MANUAL_APPROVED and AUTO_APPROVED share one label,
        // while AUTO_REFUSED gets wording different from REFUSED.
        if ("APPROVED".equals(type)) {
            return "审核通过";
        }

        if ("REFUSED".equals(type)) {
            return "审核拒绝";
        }

        if ("MANUAL_APPROVED".equals(type)) {
            return "审核通过";
        }

        if ("REVIEWING".equals(type)) {
            return "待审核";
        }

        if ("UNCOMMITTED".equals(type)) {
            return "未提交";
        }

        if ("AUTO_APPROVED".equals(type)) {
            return "审核通过";
        }

        if ("AUTO_REFUSED".equals(type)) {
            return "审核失败";
        }

        return "请选择";
    }

    /**
     * 审核无法继续操作的地方
     */
    public static ReviewTypeInfo getReviewTypeMsg(String type) {
        // APPROVED, REFUSED, AUTO_REFUSED and UNCOMMITTED set adopt to false and add a
        // right-button label. REVIEWING sets just the message. Any other code, for example
        // AUTO_APPROVED, returns the info without any setter called.
        ReviewTypeInfo info = new ReviewTypeInfo();

        if ("APPROVED".equals(type)) {
            info.setAdopt(false);
            info.setRightStr("前往");
            info.setMsg("您的信息审核需更新，暂时无法用车！是否重新审核？");
        }

        if ("REFUSED".equals(type)) {
            info.setAdopt(false);
            info.setRightStr("前往");
            info.setMsg("您的信息审核被拒绝，暂时无法用车！是否重新审核？");
        }

        if ("AUTO_REFUSED".equals(type)) {
            info.setAdopt(false);
            info.setRightStr("前往");
            info.setMsg("您的信息审核被拒绝，暂时无法用车！是否重新审核？");
        }

        if ("REVIEWING".equals(type)) {
            info.setMsg("您的信息正在审核中，请耐心等待审核！");
        }

        if ("UNCOMMITTED".equals(type)) {
            info.setAdopt(false);
            info.setRightStr("前往");
            info.setMsg("您还没有提供审核信息，暂时无法用车！是否前往审核？");
        }

        return info;
    }
}
