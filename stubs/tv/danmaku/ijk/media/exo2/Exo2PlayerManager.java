// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, AAR-only): Exo2PlayerManager.
// ExoPlayer is not available here, so this engine plays through android.media.MediaPlayer.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

public class Exo2PlayerManager extends SystemPlayerManager {
}
