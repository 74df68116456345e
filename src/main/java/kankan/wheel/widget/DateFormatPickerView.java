/*
 * Configures a DTPicker at construction with type 1 and the format flag set, then calls init()
 * after both settings; the shorter constructors delegate with null attributes and style 0.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DateFormatPickerView  extends DTPicker {

	public DateFormatPickerView(Context context) {
		this(context,null);
	}

	public DateFormatPickerView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public DateFormatPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setType(1);
		setFormat(true);
		init();
	}

}
