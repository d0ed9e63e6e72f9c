package app.wheel;

/**
 * Wheel 模块使用的 dimen 资源
 */
public final class WheelDimenRes {

    /*指示器尺寸*/
    public static final int WheelIndicatorSize = 2131165184;
    /*两个选项之间的间距*/
    public static final int WheelItemSpace = 2131165185;
    /*item字体大小*/
    public static final int WheelItemTextSize = 2131165186;
    /*边距*/
    public static final int WheelMargins = 2131165187;
}
