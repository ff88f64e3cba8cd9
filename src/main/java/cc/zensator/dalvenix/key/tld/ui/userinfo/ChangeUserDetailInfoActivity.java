/*
 * Lets the user edit one text value passed in through the "title", "EDIT_DATA" and "matcher"
 * intent extras, and hands the trimmed text back as the "DATA" extra with RESULT_OK once it passes
 * the checks. onCreate binds the views and reads the extras before it sets up the title bar and
 * input filters, because that setup depends on the extras. The send button runs checkStr, which
 * applies the matcher extra either as a regex or, for "name", as a 12-unit length rule. For the
 * ID-number title it also verifies the 18-digit check code, while the back icon finishes with no
 * result.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.StringHelper;

public class ChangeUserDetailInfoActivity extends TLDBaseActivity {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.edit_content)
    EditText editContent;

    /**
     * mTitle is both the text shown in the title bar and the key that switches on ID-number
     * handling; mMatcher being null or empty turns off checkStr's validation.
     */
    private String mTitle;
    private String mValue;
    private String mMatcher;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_user_detail_info);
        ButterKnife.bind(this);
        // initIntent must run before initView, which reads all three extras; the text is set in
        // initView before the watcher is added, so the initial value does not reach it.
        initIntent();
        initView();
        initEvent();
    }

    private void initEvent() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mTitle.equals("身份证号")) {

                }
            }
        });
    }

    private void initIntent() {
        mTitle = getIntent().getStringExtra("title");
        mValue = getIntent().getStringExtra("EDIT_DATA");
        mMatcher = getIntent().getStringExtra("matcher");
    }

    private void initView() {
        //初始化标题
        tvRightTitle.setVisibility(View.VISIBLE);
        ivRightIcon.setVisibility(View.GONE);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(mTitle);
        editContent.setText(mValue);
        // The ID-number field only gets an 18-character cap, the name only inputFilter (no length
        // cap); other fields (the email) take any text.
        if ("身份证号".equals(mTitle)) {
            // setFilters replaces the whole filter array, so only one of these two branches ever
            // takes effect.
            editContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        } else if ("name".equals(mMatcher)) {
            editContent.setFilters(new InputFilter[]{inputFilter});
        }
    }


    /**
     * Rejects an entire inserted chunk if any character falls outside ASCII letters, digits,
     * underscore and the CJK range U+4E00 to U+9FA5. Returning null keeps the input unchanged and
     * returning "" drops it, so pasting "ab c" inserts nothing because of the space.
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // find() succeeds on the first disallowed character anywhere in the chunk.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // Trimming means input made only of spaces counts as empty and triggers the "请输入"
                // prompt.
                String content = editContent.getText().toString().trim();
                if (StringHelper.isEmpty(content)) {
                    showMessage("请输入" + mTitle);
                    return;
                }
                // checkStr reads and trims the same EditText text, so it judges exactly the value
                // that would be returned.
                if (checkStr()) {
                    if ("身份证号".equals(mTitle)) {
                        if (vIDNumByCode(content)) {
                            Intent intent = new Intent();
                            intent.putExtra("DATA", content);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            showMessage("身份证号码错误！");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("DATA", content);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // This branch is reached only when checkStr returned false, which needs a
                    // non-empty mMatcher, so mMatcher is not null here. The ID-number message
                    // takes priority over the matcher-based ones.
                    if ("身份证号".equals(mTitle)) {
                        showMessage("身份证号码错误！");
                    } else if (mMatcher.equals("name")) {
                        showMessage("输入姓名过长！");
                    } else {
                        showMessage("您输入的内容不正确！");
                    }
                }

                break;
        }
    }

    /**
     * 校验18位身份证号的校验位
     */
    public boolean vIDNumByCode(String idNum) {
        boolean result = false;
        // Input shorter than 18 characters returns false; beyond 18, only the first 18 are
        // examined and any extra characters are ignored.
        if (idNum.length() >= 18) {
            // 加权因子表
            int ratioArr[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            // 根据模数计算出的验证码对应表
            char checkCodeList[] = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

            // 将字符串转换为字符数组
            char cIds[] = idNum.toCharArray();

            // 获取校验位
            char oCode = cIds[17];

            // 计算总分
            int idSum = 0;

            int iIds[] = new int[17];
            for (int i = 0; i < 17; i++) {
                // Each of the first 17 characters must be a digit, taken as one by subtracting
                // '0'. The weighted sum mod 11 gives 0..10, which indexes checkCodeList; for
                // example, a sum of 189 gives 189 % 11 = 2, so 'X' is expected.
                if (cIds[i] < '0' || cIds[i] > '9') {
                    return false;
                }
                iIds[i] = cIds[i] - '0';
                idSum += iIds[i] * ratioArr[i];
            }

            // 取模运算，得到模值
            int residue = idSum % 11;

            // 从验证码对应表中获取校验码
            char validateCode = checkCodeList[residue];

            // Uppercasing the last character lets a lowercase 'x' match the 'X' check code.
            if (Character.toUpperCase(oCode) == validateCode) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns true when no matcher was supplied. For any value other than "name" the matcher is
     * compiled as a regex, and matches() requires the entire trimmed text to match it.
     */
    public boolean checkStr() {
        boolean result = true;
        if (!StringHelper.isEmpty(mMatcher)) {
            if (mMatcher.equals("name")) {
                result = handleText(editContent.getText().toString().trim(), 12);
            } else {
                Pattern pattern = Pattern.compile(mMatcher);
                Matcher matcher = pattern.matcher(editContent.getText().toString().trim());
                result = matcher.matches();
            }
        }
        return result;
    }

    /**
     * Counts each character below 0x80 as 1 and every other UTF-16 unit as 2. For example, "张三abc"
     * scores 2*2+3 = 7 and passes a limit of 12; six CJK characters score exactly 12 and pass,
     * while seven score 14 and fail.
     */
    public static boolean handleText(String text, int maxLen) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char item = text.charAt(i);
            if (item < 0x80) {
                count++;
            } else {
                count += 2;
            }
        }
        return count <= maxLen;
    }

}
