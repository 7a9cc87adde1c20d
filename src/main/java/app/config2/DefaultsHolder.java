/*
 * Exposes the name of the GroupMode DEFAULT constant as a shared interface constant.
 */
package app.config2;

import app.listeners.GroupMode;

public interface DefaultsHolder {

	String defaultName = GroupMode.DEFAULT.name();

}
