package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener without any own handling.
 */
public class DefaultAdListener extends AdListener {

}
