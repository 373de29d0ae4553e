/*
 * Attribute-id arrays that the custom views use to read their XML attributes by position. A value
 * is read from the styled attributes at the index of its id in the matching array. Inserting,
 * removing or reordering an entry therefore shifts the index of every later attribute in that
 * array.
 */
package app.attrs;

import com.pelrerel.wlhy.driver.R;

/**
 * 自定义控件的属性数组(按下标读取; 每个数组内按资源 id 升序, 与属性名的字母序一致)
 */
public class AttrIds {

    /**
     * Index 0 is item_has_bottom_line and index 6 is item_right_text_color, so a reader of
     * item_right_text uses index 5.
     */
    public static final int[] itemViewAttrs = {R.attr.item_has_bottom_line, R.attr.item_has_right_arrow,
            R.attr.item_left_drawable, R.attr.item_left_text, R.attr.item_right_hint_text, R.attr.item_right_text,
            R.attr.item_right_text_color};

    public static final int[] itemEditTextAttrs = {R.attr.edit_content_hint, R.attr.edit_content_type,
            R.attr.edit_has_line, R.attr.edit_is_must, R.attr.edit_max_length, R.attr.edit_title_text,
            R.attr.edit_type_chinese, R.attr.edit_type_number_english};

    public static final int[] personalInfoItemView = {R.attr.info_has_bottom_line, R.attr.info_has_right_arrow,
            R.attr.info_left_drawable, R.attr.info_left_text, R.attr.info_right_hint_text, R.attr.info_right_text,
            R.attr.info_right_text_color, R.attr.info_show_must};

    public static final int[] titleCommonView = {R.attr.common_has_back, R.attr.common_has_cut_line,
            R.attr.common_right_drawable, R.attr.common_title, R.attr.common_title_right_text,
            R.attr.common_title_right_text_black};

    /**
     * Index 0 is lab_title and index 1 is lab_title_lab.
     */
    public static final int[] titleLabView = {R.attr.lab_title, R.attr.lab_title_lab};

    public static final int[] titleSearchView = {R.attr.search_hint, R.attr.search_right_drawable};
}
