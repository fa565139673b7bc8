/*
 * Adds queries for the external, infix, inline, operator and suspend modifiers to a function-like
 * type.
 */
package unnamed;

public interface ExtendedFunction<R> extends FunctionLike<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
