/*
 * Immutable holder for a single LoadingDialog reference, set once in the constructor.
 */
package app.listeners;

import app.ui.dialog.LoadingDialog;

public final class ConfigHolder {

  public final LoadingDialog config;

  public ConfigHolder(LoadingDialog config) {
    this.config = config;
  }
}
