/*
 * Configures a DTPicker at construction with type 3, then calls init(); the one- and two-argument
 * constructors pass null attributes and style 0 down to it.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

public class YearMonthPickerView  extends DTPicker {

	public YearMonthPickerView(Context context) {
		this(context,null);
	}

	public YearMonthPickerView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public YearMonthPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setType(3);
		init();
	}

}
