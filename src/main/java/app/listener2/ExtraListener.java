/*
 * Adds nothing to BaseCallback; implementers need only BaseCallback's own methods.
 */
package app.listener2;

import app.common.util.BaseCallback;

public interface ExtraListener extends  BaseCallback {


}
