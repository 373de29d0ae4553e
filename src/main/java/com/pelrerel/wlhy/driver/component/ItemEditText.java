/*
 * A titled input row built from layout_item_edit_text: an optional required marker, an EditText
 * and an optional divider. The constructor reads its XML attributes by index from
 * AttrIds.itemEditTextAttrs into fields, and initView applies them once. That covers input type,
 * hint, marker and line visibility, the optional character limits, and the length and
 * special-character filters. The public setters and getText then work directly on the EditText.
 */
package com.pelrerel.wlhy.driver.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.widget.LimitInputTextWatcher;

import app.attrs.AttrIds;

/**
 * 输入框控件
 */
public class ItemEditText extends ConstraintLayout {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_must)
    public TextView tv_must;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.view_line)
    public View viewLine;

    private String mTitleText;
    /**
     * The "text" default is overwritten by the constructor's read, which yields null when the
     * attribute is absent; initView then leaves the layout's input type alone.
     */
    private String mContentTypeText = "text";//默认输入类型
    private String mContentHintText;
    private boolean mHasLine,isMust;
    private boolean inputTypeIsChinese;
    private boolean inputTypeIsNumberAndEnglish;
    private int mMaxLength;

    public ItemEditText(Context context) {
        this(context, null);
    }

    public ItemEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_item_edit_text, this, true);
        ButterKnife.bind(this, this);
        // The indices below are positions inside AttrIds.itemEditTextAttrs and must stay in step
        // with that array's order. Unset attributes fall back to the given defaults, for example a
        // 50-character limit and a visible line.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.itemEditTextAttrs);
        mTitleText = typedArray.getString(5);
        mContentTypeText = typedArray.getString(1);
        mContentHintText = typedArray.getString(0);
        mHasLine = typedArray.getBoolean(2, true);
        isMust = typedArray.getBoolean(3, false);
        inputTypeIsChinese = typedArray.getBoolean(6, false);
        inputTypeIsNumberAndEnglish = typedArray.getBoolean(7, false);
        mMaxLength = typedArray.getInteger(4, 50);
        initView();
        typedArray.recycle();
    }

    private void initView() {
        viewLine.setVisibility(mHasLine ? VISIBLE : GONE);
        mTvTitle.setText(mTitleText);
        // Only the values number, text and numberDe, in any letter case, change the input type;
        // anything else keeps the layout's.
        if (!TextUtils.isEmpty(mContentTypeText)) {
            if (mContentTypeText.equalsIgnoreCase("number")) {
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (mContentTypeText.equalsIgnoreCase("text")) {
                mEtContent.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (mContentTypeText.equalsIgnoreCase("numberDe")) {
                mEtContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
        if (isMust) {
            tv_must.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the row.
            tv_must.setVisibility(View.INVISIBLE);
        }
        mEtContent.setHint(mContentHintText);
        // 限定输入中文类型
        if (inputTypeIsChinese) {
            mEtContent.addTextChangedListener(new LimitInputTextWatcher(mEtContent));
        }
        // 限定输入 数字类型和英文类型
        if (inputTypeIsNumberAndEnglish) {
            // TextView takes the input type from the key listener, so this replaces any number
            // type chosen above with plain text. The listener's accepted set is the ASCII letters
            // and digits.
            mEtContent.setKeyListener(new DigitsKeyListener() {

                @Override
                public char[] getAcceptedChars() {
                    char[] numberAndEnglish = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
                            .toCharArray();
                    return numberAndEnglish;
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }
            });
        }

        // 限定长度并过滤特殊字符
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength), setedittextinhibitinputspace()});
    }

    /**
     * 禁止输入特殊字符
     */
    public static InputFilter setedittextinhibitinputspace() {
        // Rejects an insertion only when the whole inserted text occurs as a run inside str.
        // Typing "#" alone is dropped, while a paste such as "a#" contains no such run and passes,
        // as do ordinary letters and digits. Returning "" drops the change; returning source keeps
        // it.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = "[ `～~!#$%^&*()+=|{}':;',\\[\\].<>/?~！#￥%……&*（）——+-_|{}【】‘；：”“’。，、？]";
                if (str.indexOf(source.toString()) != -1) {
                    return "";
                }
                return source;
            }
        };
        return filter;
    }

    /**
     * 获取输入的内容，过滤空格
     */
    public String getText() {
        // trim() and then replace() remove spaces anywhere, so "  AB 12 " returns "AB12".
        return mEtContent.getText().toString().trim().replace(" ","");
    }

    /**
     *  是否能编辑
     */
    public void setCanEdit(boolean isEdit) {
        // Turning focusability off stops the field from taking focus on touch; turning it on also
        // moves focus here.
        mEtContent.setFocusable(isEdit);
        mEtContent.setFocusableInTouchMode(isEdit);
        if (isEdit){
            // 获取焦点
            mEtContent.requestFocus();
        }
    }

    /**
     * 设置提示语
     */
    public void setHint(String str) {
        mEtContent.setHint(str);
    }

    /**
     * 设置值
     */
    public void setText(String str) {
        mEtContent.setText(str);
    }
}
