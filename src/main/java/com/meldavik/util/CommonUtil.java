/*
 * Validates an XML string of camera and liveness-check parameters, copies the accepted values into
 * a CameraFaceConfig, and then builds the ordered list of check actions. parseParamsXml clears the
 * three static lists and walks the XML with a pull parser. It hands every start tag to
 * checkParams, which reads the element text, range-checks it and calls the matching setter; when
 * it parses actionOrder it also records each fixed position in expresses and each '*' position in
 * ciphers. After the walk, parseParamsXml checks the pupil distances and fills actionConfigs with
 * the actions available for random slots, then calls randomArr, which shuffles that pool, fills
 * every order position and maps each character through transformation to a CheckAction code. Any
 * failure returns false and leaves a reason in the public static sMessage, which a later
 * successful parse does not clear.
 */
package com.meldavik.util;

import com.meldavik.phoneface.model.CheckAction;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.utils.Logs;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 一些公用方法
 */
public class CommonUtil {
    /** 本类TAG */
    private static final String TAG = CommonUtil.class.getSimpleName();
    /** 参数校验失败时的错误提示信息 */
    public static String sMessage;
    /** 动作类别 */
    private static ArrayList<String> actionConfigs = new ArrayList<>();
    /** 普通类型 */
    private static ArrayList<Express> expresses = new ArrayList<>();
    /** 加密类型 */
    private static ArrayList<Cipher> ciphers = new ArrayList<>();

    /**
     * 解析参数
     *
     * @param paramsXml
     *            传入参数XML格式String
     * @param mCameraFaceConfig
     *            摄像头配置实体
     * @return 是否满足要求
     */
    public static boolean parseParamsXml(String paramsXml, CameraFaceConfig mCameraFaceConfig) {
        // A null config fails at once, before the static lists are cleared, so they still hold the
        // previous parse's data.
        if (mCameraFaceConfig == null) {
            sMessage = "CameraFaceConfig不能为null，请传入正确的值";
            return false;
        }
        // 清空缓存
        actionConfigs.clear();
        // All three lists are static and only ever appended to by checkParams and the code below,
        // so they must be emptied first; otherwise positions from an earlier actionOrder would
        // leak into this call's result.
        expresses.clear();
        ciphers.clear();
        try {
            // 拿到XmlPullParserFactory实例
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // 然后调用它的newPullParser方法来获取XmlPullParser的实例
            XmlPullParser xmlPullParser = factory.newPullParser();

            // A null paramsXml makes the StringReader constructor throw NullPointerException,
            // which the generic handler below turns into a false result.
            StringReader stringReader = new StringReader(paramsXml);
            // 将需要解析的xml文件传进去
            xmlPullParser.setInput(stringReader);
            // The parser starts at START_DOCUMENT, and each next() call moves one event forward
            // until END_DOCUMENT.
            int eventType = xmlPullParser.getEventType();
            // 解析每个字段内容，直至文档结束
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 获得该事件的字段名称
                String nodeName = xmlPullParser.getName();
                // Only start tags are examined, and text, end tags and other events are skipped.
                // checkParams passes unknown tag names through, so extra elements are tolerated.
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // 校验每个开始标签的节点内容
                        if (!checkParams(xmlPullParser, nodeName, mCameraFaceConfig)) {
                            // 解析到了错误字符，判断不满足要求
                            return false;
                        }
                        break;
                    default:
                }
                // 继续解析下一个字段
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Malformed XML, such as an unclosed tag, ends here. Setters already called for
            // earlier tags stay applied to the config even though the result is false.
            sMessage = "解析异常XmlPullParserException，请检查是否有非法参数或是参数越界";
            Logs.e(TAG, e.getMessage());
            return false;
        } catch (Exception e) {
            // Any other runtime failure, including a null input string, is reported with a generic
            // message.
            sMessage = "参数错误，请检查是否有非法参数或是参数越界";
            Logs.e(TAG, e.getMessage());
            return false;
        }
        // pmin 和 pmax 设置小于等于0的数
        if (mCameraFaceConfig.getDistanceEyesMax() >= mCameraFaceConfig.getDistanceEyesMin()) {
            if (mCameraFaceConfig.getDistanceEyesMax() <= 0 || mCameraFaceConfig.getDistanceEyesMin() <= 0) {
                sMessage = "pmax <= 0 || pmin <= 0参数错误，请检查是否有非法参数或是参数越界";
                return false;
            }
        } else {
            sMessage = "pmax <= 0 || pmin <= 0参数错误，请检查是否有非法参数或是参数越界";
            return false;
        }
        // Both strings are read back from the config, which checkParams set when the actionList
        // and actionOrder tags were present.
        String actionList = mCameraFaceConfig.getActionList();
        String actionOrder = mCameraFaceConfig.getActionOrder();
        int actions = actionList.length();
        // When there is at least one '*' slot, actionConfigs becomes the pool the random slots
        // draw from, and it must hold at least as many entries as there are '*' slots.
        if (ciphers.size() > 0) {
            // Fixed actions named in actionOrder are left out of the pool, and every copy of a
            // matching character is excluded. Example: actionList "1234" with actionOrder "1**"
            // gives a pool of "2", "3", "4" for the two '*' slots.
            if (expresses.size() > 0) {
                Logs.i(TAG, "actionList:" + actionList);
                for (int i = 0; i < actions; i++) {
                    boolean isSame = false;
                    String action = actionList.substring(i, i + 1);
                    for (int j = 0; j < expresses.size(); j++) {
                        if (action.equals(expresses.get(j).value)) {
                            isSame = true;
                        }
                    }
                    if (!isSame) {
                        actionConfigs.add(action);
                        Logs.i(TAG, "actionConfigs.add=" + action);
                    }
                }
            } else {
                // With no fixed actions, every character of actionList joins the pool, duplicates
                // included.
                for (int i = 0; i < actionList.length(); i++) {
                    String one = actionList.substring(i, i + 1);
                    actionConfigs.add(one);
                }
            }
            // In randomArr each '*' slot takes its own pool entry by index, so the pool cannot be
            // shorter than the number of '*' slots. For example, "1**" with actionList "12" leaves
            // a pool of one and fails here.
            if (actionConfigs.size() < ciphers.size()) {
                sMessage = "actionList.length() < action 参数错误，请检查是否有非法参数或是参数越界";
                return false;
            }
        } else {
            // Without '*' slots the pool stays empty. This loop counts every pair of equal
            // characters between actionOrder and actionList, and the branch fails only when that
            // count is zero, meaning no order character appears in the list at all.
            int action = 0;
            for (int j = 0; j < actionOrder.length(); j++) {
                String orderAction = actionOrder.substring(j, j + 1);
                for (int k = 0; k < actions; k++) {
                    String listAction = actionList.substring(k, k + 1);
                    if (orderAction.equals(listAction)) {
                        action++;
                    }
                }
            }
            if (action <= 0) {
                sMessage = "actionOrder指定的检活动作不属于actionList列表中动作，参数错误，请检查是否有非法参数或是参数越界";
                return false;
            }
        }
        // 判断actionOrder中指定的动作是否都在actionList中
        ArrayList<String> listActions = new ArrayList<>();
        // listActions holds each character of actionList and fixedActions holds each fixed
        // character of actionOrder. containsAll then requires every fixed action to appear
        // somewhere in actionList; for example, order "15" with list "1234" fails because "5" is
        // not listed.
        ArrayList<String> fixedActions = new ArrayList<>();
        for (int i = 0; i < actionList.length(); i++) {
            listActions.add(actionList.substring(i, i + 1));
        }
        for (int i = 0; i < expresses.size(); i++) {
            fixedActions.add(expresses.get(i).value);
        }
        // On success the check list has one entry per actionOrder position, built from the
        // expresses, ciphers and actionConfigs filled above.
        if (listActions.containsAll(fixedActions)) {
            // 随机计算列表
            mCameraFaceConfig.setCheckActionList(randomArr(actionOrder.length()));
            return true;

        } else {
            sMessage = "actionOrder动作标识未在actionList中找到，请检查是否有非法参数或是参数越界";
            return false;
        }
    }

    /**
     * 验证参数是否合法
     *
     * @param xmlPullParser
     *            解析xml用的参数
     * @param nodeName
     *            节点的名称
     * @param mCameraFaceConfig
     *            摄像头配置参数接口
     * @return 是否合法
     */
    private static boolean checkParams(XmlPullParser xmlPullParser, String nodeName, CameraFaceConfig mCameraFaceConfig)
            throws XmlPullParserException, IOException {
        // pmin and pmax start at zero on each call and hold the pupil distance read from this
        // call's tag, if any.
        int pmin = 0;
        int pmax = 0;
        // Every numeric tag uses Integer.valueOf on the element text. Non-numeric text,
        // surrounding whitespace or a value beyond the int range therefore throws
        // NumberFormatException, which the handler at the end turns into false. nextText also
        // moves the parser to the element's end tag, which the caller's next() then steps past.
        try {
            // 验证每个节点数据是否合法
            if ("imgWidth".equals(nodeName)) {
                // 预览图像宽度 参数格式：>= 200
                int imgWidth = Integer.valueOf(xmlPullParser.nextText());
                // Width and height each need at least 200; 199, for instance, is rejected and the
                // config keeps its previous value.
                if (imgWidth >= 200) {
                    mCameraFaceConfig.setImgWidth(imgWidth);
                } else {
                    sMessage = "imgWidth参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("imgHeight".equals(nodeName)) {
                // 预览图像高度 参数格式：>= 200
                int imgHeight = Integer.valueOf(xmlPullParser.nextText());
                if (imgHeight >= 200) {
                    mCameraFaceConfig.setImgHeight(imgHeight);
                } else {
                    sMessage = "imgHeight参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("imgCompress".equals(nodeName)) {
                //  预览图像压缩比（图像宽/实际宽） 参数格式：0 - 100
                int imgCompress = Integer.valueOf(xmlPullParser.nextText());
                // The range is inclusive, so both 0 and 100 pass.
                if (imgCompress >= 0 && imgCompress <= 100) {
                    mCameraFaceConfig.setImgCompress(imgCompress);
                } else {
                    sMessage = "imgCompress参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("pupilDistMin".equals(nodeName)) {
                // 最小瞳距  参数格式：大于0
                pmin = Integer.valueOf(xmlPullParser.nextText());
                // Only positivity is checked here; the rule that min must not exceed max is
                // applied in parseParamsXml after all tags are read.
                if (pmin > 0) {
                    mCameraFaceConfig.setDistanceEyesMin(pmin);
                } else {
                    sMessage = "pupilDistMin参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("pupilDistMax".equals(nodeName)) {
                // 最大瞳距  参数格式：大于0
                pmax = Integer.valueOf(xmlPullParser.nextText());
                if (pmax > 0) {
                    mCameraFaceConfig.setDistanceEyesMax(pmax);
                } else {
                    sMessage = "pupilDistMax参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("isActived".equals(nodeName)) {
                // 是否使用活体检测  参数格式：0 - 2
                int IsActived = Integer.valueOf(xmlPullParser.nextText());
                // Only 0 also turns off the live check; 1 and 2 leave setIsCheckLive untouched and
                // only store the mode value.
                if (IsActived == 0 || IsActived == 1 || IsActived == 2) {
                    if (IsActived == 0) {
                        // 0关闭活体检测
                        mCameraFaceConfig.setIsCheckLive(false);
                    }
                    mCameraFaceConfig.setActived(IsActived);
                } else {
                    sMessage = "isActived参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("timeOut".equals(nodeName)) {
                // 检活超时时间 参数格式：20 - 120之间
                int timeout = Integer.valueOf(xmlPullParser.nextText());
                // The bounds are inclusive: 20 and 120 pass, while 19 and 121 fail.
                if (timeout >= 20 && timeout <= 120) {
                    mCameraFaceConfig.setTimeoutS(timeout);
                } else {
                    sMessage = "timeOut参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("isAudio".equals(nodeName)) {
                // 是否播放提示音  参数格式：0 - 1
                int IsAudio = Integer.valueOf(xmlPullParser.nextText());
                // 0 and 1 map to false and true; any other number, such as 2, fails rather than
                // counting as true.
                if (IsAudio == 0 || IsAudio == 1) {
                    mCameraFaceConfig.setAudio(IsAudio == 1);
                } else {
                    sMessage = "isAudio参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("deviceIdx".equals(nodeName)) {
                // 摄像头选择  参数格式：0 - 1
                int deviceIdx = Integer.valueOf(xmlPullParser.nextText());
                if (deviceIdx == 0 || deviceIdx == 1) {
                    // The ternary passes the index through unchanged, since only 0 and 1 can reach
                    // it.
                    mCameraFaceConfig.setCameraId(deviceIdx == 0 ? 0 : 1);
                } else {
                    sMessage = "deviceIdx参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("definitionAsk".equals(nodeName)) {
                // 图像清晰度检测   参数格式：0 - 100
                int definitionAsk = Integer.valueOf(xmlPullParser.nextText());
                if (definitionAsk >= 0 && definitionAsk <= 100) {
                    mCameraFaceConfig.setDefinitionAsk(definitionAsk);
                } else {
                    sMessage = "definitionAsk参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("cryptType".equals(nodeName)) {
                // 数据加密 参数格式：0 - 1
                int cryptType = Integer.valueOf(xmlPullParser.nextText());
                if (cryptType == 0 || cryptType == 1) {
                    // Only 0 and 1 reach this line, so 1 enables encryption and 0 disables it.
                    mCameraFaceConfig.setEncrypt(cryptType != 0);
                } else {
                    sMessage = "cryptType参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("cryptKey".equals(nodeName)) {
                // 加密密钥 参数格式：非空，长度不超过20
                String cryptKey = xmlPullParser.nextText();
                // nextText yields an empty string for an empty element, so the empty check is what
                // rejects an empty cryptKey element. A key must be 1 to 20 characters long.
                if (cryptKey != null) {
                    if (!cryptKey.equals("")) {
                        if (cryptKey.length() <= 20) {
                            mCameraFaceConfig.setEncryptKey(cryptKey);
                        } else {
                            sMessage = "cryptKey参数错误，请检查是否有非法参数或是参数越界";
                            return false;
                        }
                    } else {
                        sMessage = "cryptKey参数错误，请检查是否有非法参数或是参数越界";
                        return false;
                    }
                } else {
                    sMessage = "cryptKey参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("interfaceType".equals(nodeName)) {
                // 取图像接口类型 参数格式：0 - 4
                int interfaceType = Integer.valueOf(xmlPullParser.nextText());
                if (interfaceType == 0 || interfaceType == 1 || interfaceType == 2 || interfaceType == 3
                    || interfaceType == 4) {
                    // Each of the values 0 through 4 is accepted and stored as given.
                    mCameraFaceConfig.setInterfaceType(interfaceType);
                } else {
                    sMessage = "interfaceType参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headLeft".equals(nodeName)) {
                // 向左转头角度 参数格式：-30度 - 30度之间
                int headLeft = Integer.valueOf(xmlPullParser.nextText());
                // The sign is dropped before the range check, so the accepted magnitude is 0 to
                // 30. For example, -25 is stored as 25, while 31 and -31 both fail.
                headLeft = Math.abs(headLeft);
                if (headLeft >= -30 && headLeft <= 30) {
                    mCameraFaceConfig.setTurnLeftDegree(headLeft);
                } else {
                    sMessage = "headLeft参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headRight".equals(nodeName)) {
                // 向右转头角度 参数格式：-30度 - 30度之间
                int headRight = Integer.valueOf(xmlPullParser.nextText());
                // As with headLeft, the absolute value is range-checked and then stored.
                headRight = Math.abs(headRight);
                if (headRight >= -30 && headRight <= 30) {
                    mCameraFaceConfig.setTurnRightDegree(headRight);
                } else {
                    sMessage = "headRight参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headLow".equals(nodeName)) {
                // 向下点头角度 参数格式：-30度 - 30度之间
                int headLow = Integer.valueOf(xmlPullParser.nextText());
                // As with headLeft, the absolute value is range-checked and then stored.
                headLow = Math.abs(headLow);
                if (headLow >= -30 && headLow <= 30) {
                    mCameraFaceConfig.setNodDownDegree(headLow);
                } else {
                    sMessage = "headlow参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("headHigh".equals(nodeName)) {
                // 向上点头角度 参数格式：-30度 - 30度之间
                int headHigh = Integer.valueOf(xmlPullParser.nextText());
                // As with headLeft, the absolute value is range-checked and then stored.
                headHigh = Math.abs(headHigh);
                if (headHigh >= -30 && headHigh <= 30) {
                    mCameraFaceConfig.setNodUpDegree(headHigh);
                } else {
                    sMessage = "headHigh参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("eyeDegree".equals(nodeName)) {
                // 闭眼角度 参数格式：-30度 - 30度之间
                int eyeDegree = Integer.valueOf(xmlPullParser.nextText());
                // As with headLeft, the absolute value is range-checked and then stored.
                eyeDegree = Math.abs(eyeDegree);
                if (eyeDegree >= -30 && eyeDegree <= 30) {
                    mCameraFaceConfig.setCloseEyeDegree(eyeDegree);
                } else {
                    sMessage = "eye参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("mouthDegree".equals(nodeName)) {
                // 张嘴角度 参数格式：-30度 - 30度之间
                int mouthDegree = Integer.valueOf(xmlPullParser.nextText());
                // As with headLeft, the absolute value is range-checked and then stored.
                mouthDegree = Math.abs(mouthDegree);
                if (mouthDegree >= -30 && mouthDegree <= 30) {
                    mCameraFaceConfig.setOpenMouthDegree(mouthDegree);
                } else {
                    sMessage = "mouth参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("outType".equals(nodeName)) {
                // 输出摄像头图像数据  参数格式：0 - 1
                int outType = Integer.valueOf(xmlPullParser.nextText());
                if (outType == 0 || outType == 1) {
                    // outType 0 calls setSingle(true), and 1 calls setSingle(false).
                    mCameraFaceConfig.setSingle(outType == 0);
                } else {
                    sMessage = "outType参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("supportLow".equals(nodeName)) {
                // 支持分辨率 参数格式：0 - 1
                int supportLow = Integer.valueOf(xmlPullParser.nextText());
                // supportLow is only validated as 0 or 1; no setter is called, so the value does
                // not reach the config.
                if (supportLow == 0 || supportLow == 1) {
                } else {
                    sMessage = "supportLow参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("version".equals(nodeName)) {
                // 控件版本号 参数格式：非空，长度不超过10
                String version = xmlPullParser.nextText();
                // version must be non-empty and at most 10 characters, but it is not stored
                // anywhere.
                if (version != null) {
                    if (!version.equals("")) {
                        if (version.length() <= 10) {
                        } else {
                            sMessage = "version参数错误，请检查是否有非法参数或是参数越界";
                            return false;
                        }
                    } else {
                        sMessage = "version参数错误，请检查是否有非法参数或是参数越界";
                        return false;
                    }
                } else {
                    sMessage = "version参数错误，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("actionList".equals(nodeName)) {
                // 检活动作列表  参数格式：非空，长度不超过10
                String actionList = xmlPullParser.nextText();
                if (actionList != null) {
                    if (!actionList.equals("")) {
                        if (actionList.length() <= 10) {
                            // Each character must be one of the action codes 1 to 8 or A, and
                            // duplicates are allowed. The string is stored only after every
                            // character passes; for example, "12A" passes and "129" fails at "9".
                            for (int i = 0; i < actionList.length(); i++) {
                                String one = actionList.substring(i, i + 1);
                                if (!one.equals("1") && !one.equals("2") && !one.equals("3") && !one.equals("4")
                                    && !one.equals("5") && !one.equals("6") && !one.equals("7") && !one.equals("8")
                                    && !one.equals("A")) {
                                    sMessage = "actionList列表动作标示输入错误，请检查是否有非法参数或是参数越界";
                                    return false;
                                }
                            }

                            mCameraFaceConfig.setActionList(actionList);
                        } else {
                            sMessage = "actionList参数错误 length > 10，请检查是否有非法参数或是参数越界";
                            return false;
                        }
                    } else {
                        sMessage = "actionList参数错误  actionList == \"\"，请检查是否有非法参数或是参数越界";
                        return false;
                    }
                } else {
                    sMessage = "actionList参数错误 actionList == null，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            if ("actionOrder".equals(nodeName)) {
                // 检活动作顺序，数字：表示执行动作序号，* 表示随机  参数格式：非空，长度不超过10
                String actionOrder = xmlPullParser.nextText();
                if (actionOrder != null) {
                    if (!actionOrder.equals("")) {
                        if (actionOrder.length() <= 10) {
                            // actionOrder accepts the same codes as actionList plus '*', which
                            // marks a slot filled at random.
                            for (int i = 0; i < actionOrder.length(); i++) {
                                String one = actionOrder.substring(i, i + 1);
                                if (!one.equals("1") && !one.equals("2") && !one.equals("3") && !one.equals("4")
                                    && !one.equals("5") && !one.equals("6") && !one.equals("7") && !one.equals("8")
                                    && !one.equals("A") && !one.equals("*")) {
                                    sMessage = "actionOrder列表动作序列输入错误s=" + one + "，请检查是否有非法参数或是参数越界";
                                    return false;
                                }

                                // Each position i is recorded with key i, as a Cipher if it is '*'
                                // and as an Express otherwise, so randomArr can put each action
                                // back at its original index. For example, "1**" yields one
                                // Express with value "1" and key 0, plus Ciphers at keys 1 and 2.
                                // A bad character returns early, which leaves the positions before
                                // it in the lists.
                                Express express = new Express();
                                Cipher cipher = new Cipher();
                                if (one.equals("*")) {
                                    cipher.value = one;
                                    cipher.key = i;
                                    ciphers.add(cipher);
                                } else {
                                    express.value = one;
                                    express.key = i;
                                    expresses.add(express);
                                }
                            }
                            mCameraFaceConfig.setActionOrder(actionOrder);
                        } else {
                            sMessage = "actionOrder参数错误 length > 10，请检查是否有非法参数或是参数越界";
                            return false;
                        }
                    } else {
                        sMessage = "actionOrder参数错误  actionOrder == \"\"，请检查是否有非法参数或是参数越界";
                        return false;
                    }
                } else {
                    sMessage = "actionOrder参数错误 actionOrder == null，请检查是否有非法参数或是参数越界";
                    return false;
                }
            }
            // This check runs only when this call set both values; otherwise the pair is compared
            // in parseParamsXml.
            if (pmin > 0 && pmax > 0) {
                if (pmax >= pmin) {
                } else {
                    sMessage = "pupilDistMax小于pupilDistMin参数错误";
                    return false;
                }
            }
        } catch (NumberFormatException e) {
            // Any failed number conversion above ends here. XmlPullParserException and IOException
            // from nextText propagate to parseParamsXml instead.
            sMessage = "参数格式NumberFormatException错误，请检查是否有非法参数或是参数越界";
            return false;
        }
        return true;
    }

    /**
     * 乱序生成
     *
     * @param action 动作个数
     * @return 属于actionList中的动作列表
     */
    public static ArrayList<Integer> randomArr(int action) {
        // This method expects the lists built by the last parseParamsXml call and an action count
        // equal to that call's actionOrder length, because every Express and Cipher key is used as
        // an index into arr.
        ArrayList<Integer> actions = new ArrayList<>();
        // Shuffling the static pool in place decides which actions fill the '*' slots, so each
        // call can draw differently. The i-th Cipher takes the i-th shuffled entry, so no pool
        // entry is used twice. With pool "2","3","4" shuffled to "4","2","3" and order "1**", arr
        // becomes "1","4","2".
        Collections.shuffle(actionConfigs);

        String[] arr = new String[action];
        for (int i = 0; i < expresses.size(); i++) {
            Logs.e(TAG, "&&arr[" + "expresses" + expresses.get(i).key + "]" + "=" + expresses.get(i).value);
            arr[expresses.get(i).key] = expresses.get(i).value;
        }
        for (int i = 0; i < ciphers.size(); i++) {
            Logs.e(TAG, "&&arr[" + "ciphers" + ciphers.get(i).key + "]" + "=" + actionConfigs.get(i));
            arr[ciphers.get(i).key] = "" + actionConfigs.get(i);
        }

        // Each position is converted in order, so the result lists action codes in the sequence
        // actionOrder prescribes.
        for (int i = 0; i < arr.length; i++) {
            Logs.i(TAG, "%%arr[" + i + "]=" + arr[i]);
            actions.add(transformation(arr[i]));
        }

        return actions;
    }

    /**
     * 转换方法
     *
     * @param s 传入字符串
     * @return 转换后的值
     */
    private static Integer transformation(String s) {
        Integer action;
        // Maps '1' to '8' to the action codes of the same value and 'A' to ACTION_FRONT; any other
        // string maps to ACTION_BLINK.
        switch (s) {
            case "8":
                action = CheckAction.ACTION_NOD;
                break;

            case "7":
                action = CheckAction.ACTION_TURNED;
                break;

            case "6":
                action = CheckAction.ACTION_NOD_DOWN;
                break;

            case "5":
                action = CheckAction.ACTION_NOD_UP;
                break;

            case "4":
                action = CheckAction.ACTION_TURN_RIGHT;
                break;

            case "3":
                action = CheckAction.ACTION_TURN_LEFT;
                break;

            case "2":
                action = CheckAction.ACTION_OPEN_MOUTH;
                break;

            case "A":
                action = CheckAction.ACTION_FRONT;
                break;

            case "1":
                action = CheckAction.ACTION_BLINK;
                break;

            default:
                action = CheckAction.ACTION_BLINK;
                break;
        }
        return action;
    }

    /**
     * 普通类型
     */
    private static class Express {
        /**
         * The fixed action character taken from actionOrder.
         */
        String value;
        /**
         * The index of that character in actionOrder, which randomArr uses as its array slot.
         */
        int key;
    }

    /**
     * 加密类型
     */
    private static class Cipher {
        /**
         * Always "*" as set by checkParams; randomArr does not read it.
         */
        String value;
        /**
         * The index of the '*' in actionOrder; randomArr fills that slot from the shuffled pool.
         */
        int key;
    }

}
