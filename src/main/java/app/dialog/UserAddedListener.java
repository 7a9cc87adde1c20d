/*
 * Consumer for event 402, which UserRequestTask posts after saving a user. It opens the main
 * activity and closes the dialog when openMainOnSelect is set, otherwise it closes the dialog only
 * when dismissOnSelect is set.
 */
package app.dialog;

import com.android.model.LoginUserModel;

public final class UserAddedListener implements io.reactivex.functions.Consumer {
   public final UserManagerDialog dialog;
   public UserAddedListener(UserManagerDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void accept(Object arg) {
      UserManagerDialog dialog = this.dialog;
      LoginUserModel user = (LoginUserModel)arg;
      if(dialog.openMainOnSelect) {
         dialog.openMainActivity();
         dialog.dismiss();
      } else if(dialog.dismissOnSelect) {
         dialog.dismiss();
      }
   }
}
