// Stand-in for q.rorbin:badgeview (AAR-only): Badge, the part the app calls.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge setBadgeText(String badgeText);

    String getBadgeText();

    Badge setBadgeBackgroundColor(int color);

    Badge stroke(int color, float width, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View view);

    View getTargetView();

    void hide(boolean animate);
}
