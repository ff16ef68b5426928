// Stand-in for NumberPickerView (cn.carbswang.android), a scrolling picker widget that no registry
// serves. It hands the work on to the framework's android.widget.NumberPicker, which it holds as
// its only child: the displayed values, the picked value and both listeners go through it.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class NumberPickerView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
        int SCROLL_STATE_TOUCH_SCROLL = NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
        int SCROLL_STATE_FLING = NumberPicker.OnScrollListener.SCROLL_STATE_FLING;

        void onScrollStateChange(NumberPickerView view, int scrollState);
    }

    private final NumberPicker picker;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    /** The values shown, or null while none were set. */
    public String[] getDisplayedValues() {
        return picker.getDisplayedValues();
    }

    /**
     * Shows these values, one per row; the picker's value is then an index into them. With
     * needRefresh the picked index goes back to the first row.
     */
    public void setDisplayedValues(String[] values, boolean needRefresh) {
        // The framework picker checks the range against the current values, so they are cleared
        // before the range changes.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(values.length - 1, 0));
        picker.setDisplayedValues(values.length == 0 ? null : values);
        if (needRefresh) {
            picker.setValue(0);
        }
    }

    public int getMinValue() {
        return picker.getMinValue();
    }

    public int getValue() {
        return picker.getValue();
    }

    public void setValue(int value) {
        picker.setValue(value);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener == null ? null
                : (p, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        picker.setOnScrollListener(listener == null ? null
                : (p, scrollState) -> listener.onScrollStateChange(this, scrollState));
    }
}
