/*
 * Fluent settings for a badge's position, text and color, plus an animation switch that does not
 * chain.
 */
package badge.explode;

public interface BadgeOptions {

    BadgeOptions setPosition(int gravity, float offsetX, boolean offsetInPixel);

    BadgeOptions setText(String text);

    BadgeOptions setColor(int color);

    void setAnimated(boolean jumpAnim);
}
