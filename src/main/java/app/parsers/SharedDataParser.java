/*
 * Base for response parsers that pull embedded JSON out of an HTML page. One extractor captures
 * the object assigned to window._sharedData in a script tag. The other rebuilds JSON from an
 * escaped raw string under XIGSharedData. Subclasses such as MediaInfoParser write the two public
 * fields with the last shared data they deserialized, in the older or the V2 shape.
 */
package app.parsers;

import com.android.model.instagram.SharedDataModel;
import com.android.model.instagram.V2_SharedDataModel;

import app.common.util.AppHelper;
import app.net.callback.ResponseParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SharedDataParser<T> extends ResponseParser<T> {

    public SharedDataModel sharedDataModel;
    public V2_SharedDataModel v2SharedDataModel;


    /**
     * Example: <script type="text/javascript">window._sharedData = {"a":{}};</script> yields
     * {"a":{}}. The inner brace is not followed by ";</script>", so matching continues to the
     * outer one.
     */
    public final String extractSharedData(String resultString) {
        if(!AppHelper.isBlank(resultString)) {
            // The match is reluctant, so the capture ends at the first "};</script>" after it.
            Pattern pattern = Pattern.compile("<script[\\s]*type=\"text/javascript\">window._sharedData[\\s]*=[\\s]*(\\{[\\s\\S]*?\\});</script>");
            Matcher matcher = pattern.matcher(resultString);
            if(matcher.find()) {
                String rawData = matcher.group(1);
                return rawData;
            }
        }
        return null;
    }

    /**
     * The capture is greedy and runs to the last "native": key. The text is then cut before the
     * first escaped ,\"is_dev\", closed with a brace and unescaped.
     */
    public final String extractXigSharedData(String resultString) {
        //从XIGSharedData的raw字段中截取转义过的json
        Pattern hiveDataPattern = Pattern.compile("\"XIGSharedData\",[\\s]*\\[\\],[\\s]*\\{[\\s]*\"raw\":[\\s]*\"([\\s\\S]*)\",[\\s]*\"native\":");
        Matcher hiveDataMatcher = hiveDataPattern.matcher(resultString);
        if(hiveDataMatcher.find()) {
            try {
                String realData = hiveDataMatcher.group(1);
                int holder = realData.indexOf(",\\\"is_dev\\\"");
                // Example: {\"c\":{},\"is_dev\":false} is cut to {\"c\":{}, gains a closing brace,
                // and unescapes to {"c":{}}. When the marker is absent, indexOf gives -1 and
                // substring throws, which the catch turns into a null return.
                String jsonStr = realData.substring(0, holder) + "}";
                jsonStr = org.apache.commons.lang3.StringEscapeUtils.unescapeJava(jsonStr);
                return jsonStr;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
