package app.wheel;

import com.bridabex.subtemp.R;

/**
 * Wheel 模块使用的 layout 资源
 */
public final class WheelLayoutRes {

    // 日期
    public static final int view_wheel_date_picker = R.layout.view_wheel_date_picker;
}
