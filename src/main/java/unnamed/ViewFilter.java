/*
 * Declares a single-method view predicate, matches, alongside seven nested classes that extend the
 * empty BaseFilter and declare no members, so none of them carries matching logic.
 */
package unnamed;

import android.view.View;

public interface ViewFilter {
    boolean matches(View view);

    public static final class EnabledFilter extends BaseFilter /* empty class */ {
    }

    public static final class FocusableFilter extends BaseFilter /* empty class */ {
    }

    public static final class ClickableFilter extends BaseFilter /* empty class */ {
    }

    public static final class ScrollFilter extends BaseFilter /* empty class */ {
    }

    public static final class SiblingFilter extends BaseFilter /* empty class */ {
    }

    public static final class ParentFilter extends BaseFilter /* empty class */ {
    }

    public static final class ChildFilter extends BaseFilter /* empty class */ {
    }

    /**
     * As a member of an interface this class is implicitly public and static.
     */
    abstract class BaseFilter {
    }

}
