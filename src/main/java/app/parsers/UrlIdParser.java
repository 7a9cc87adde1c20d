/*
 * Ignores the response body and returns an id taken from the request URL's last path segment: the
 * digits that follow any leading non-digits.
 */
package app.parsers;

import android.net.Uri;

import app.cache.request.task.BaseCacheRequest;
import app.net.callback.ResponseParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class UrlIdParser extends ResponseParser {

    @Override
    public Object parse(BaseCacheRequest cacheRequest, Call netCallback, String resultString, Map responseHeaders, String url) {
        String lastPath = Uri.parse(url).getLastPathSegment();
        //取最后一段路径中开头非数字之后的数字部分
        Matcher matcher = Pattern.compile("[\\D]*([\\d]*)").matcher(lastPath);
        if(matcher.find()) {
            return matcher.group(1);
        }
        return lastPath;
    }
}
