package app.ui.util;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Forwards messages to a wrapped handler and swallows BadTokenException
 * raised when the target window is no longer valid.
 */
public class SafeHandler extends Handler {
  public Handler delegate;

  public SafeHandler(Handler delegate) {
    super();
    this.delegate = delegate;
  }

  /**
   * Only BadTokenException is caught; anything else from the delegate still propagates. A null
   * delegate throws NullPointerException.
   */
  @Override
  public void handleMessage(Message msg) {
    try {
      delegate.handleMessage(msg);
    } catch (WindowManager.BadTokenException e) {
      e.printStackTrace();
    }
  }

}
