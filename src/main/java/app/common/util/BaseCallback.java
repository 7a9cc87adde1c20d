package app.common.util;

/**
 * Base of the network presenters' callbacks; the result methods are added by the sub-interfaces.
 */
public interface BaseCallback extends BaseView {
}
