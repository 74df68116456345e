/*
 * A DTPicker whose constructors set no type; each setType call runs init() right after the base
 * setter, so init() always sees the new type.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DatePickerView2 extends DTPicker {


	public DatePickerView2(Context context) {
		this(context,null);
	}

	public DatePickerView2(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public DatePickerView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	public void setType(int type) {
		super.setType(type);
		init();
	}
}
