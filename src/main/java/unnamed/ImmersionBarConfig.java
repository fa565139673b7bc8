/*
 * Holds default status bar and navigation bar settings, most of them final constants, plus a map
 * of views whose colors are changed one by one. clone returns a shallow copy through Object.clone,
 * so the copy shares the same viewMap instance; because the class implements Cloneable, the catch
 * branch is not reached in practice.
 */
package unnamed;

import android.graphics.Color;

import com.gyf.immersionbar.BarHide;

import java.util.HashMap;

/**
 * 状态栏和导航栏属性管理类
 */
public final class ImmersionBarConfig implements Cloneable {

    /**
     * The status bar starts fully transparent; statusBarColor, statusBarAlpha and isFullScreen are
     * the only fields that are not final.
     */
    public int statusBarColor = Color.TRANSPARENT;
    public final int navigationBarColor = Color.BLACK;
    public int statusBarAlpha = Color.BLACK;
    public final float barAlphaFloat = 0.0f;
    public boolean isFullScreen = false;
    public final BarHide barHide = BarHide.FLAG_SHOW_BAR;
    public final boolean isSupportActionBar = false;
    //editTextView获取焦点时是否隐藏导航栏
    public final boolean isHideKeyboard = false;
    public final boolean isDarkNavigationIcon = true;
    //初始化statusbarView颜色
    public final int statusViewColor = Color.BLACK;
    //初始化navigationBarView颜色
    public final int navigationViewColor = Color.BLACK;
    //storage views that need to change colors alone
    //单独存放需要修改颜色的views
    public final HashMap viewMap = new HashMap<>();

    //视图是否需要加上内边距,支持带ViewGroup的布局
    public final boolean isFitsStatusBar = true;
    public final boolean isFitsNavigationBar = true;
    //为部分全面屏手机,水滴屏，刘海屏全面屏手机增加状态栏和导航栏高度
    public final boolean isFitsStatusBarAll = true;
    public final boolean isFitsNavigationBarAll = true;
    //是否自动使用深色版状态栏字体和导航栏图标，解决android 6.0以上以及MIUI和FlyMe切换状态栏字体颜色
    public final boolean isAutoDarkFont = true;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        ImmersionBarConfig config = null;
        try {
            config = (ImmersionBarConfig) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return config;
    }
}
