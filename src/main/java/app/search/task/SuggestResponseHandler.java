/*
 * Handles the OkHttp callback for a search-suggestion request. onResponse reads the body,
 * unescapes it, and uses the session's jsonpPattern to pull out the array inside a
 * callback-wrapped "([...])". It rebuilds that array as JSON of the form
 * {"q":...,"g":[{"q":...},...]} and parses it into a SearchSuggestModel. Each outcome reaches the
 * listener through a task posted with ResourceHelper's runOnUiThread, and a destroyed activity
 * suppresses delivery in both callbacks. A blank unescaped text or a failed jsonpPattern match
 * posts nothing.
 */
package app.search.task;

import app.cache.request.JsonParser;
import app.common.util.AppHelper;
import app.ui.util.ResourceHelper;

import com.android.model.SearchItemModel;
import com.android.model.SearchSuggestModel;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SuggestResponseHandler implements Callback {
    /**
     * Supplies the activity checked before delivery and both patterns; the posted tasks also reach
     * the listener through it.
     */
    public final SuggestSession session;

    public SuggestResponseHandler(SuggestSession suggestSession) {
        this.session = suggestSession;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reused for the outer callback match and for each per-item quoted match.
        Matcher matcher;
        // A null activity counts as alive; only a destroyed one stops delivery, and its response is
        // closed unread.
        if (session.activity == null || !session.activity.isDestroyed()) {
            ResponseBody body = response.body();
            if (body != null) {
                // OkHttp's string() reads the whole body and closes it; an IOException here
                // propagates out of onResponse.
                String raw = body.string();
                String text = null;
                try {
                    // Unescape \\uXXXX sequences and \t, \r, \n, \f in the response text
                    int length = raw.length();
                    StringBuilder sb = new StringBuilder(length);
                    int index = 0;
                    char charAt;
                    while (index < length) {
                        int next = index + 1;
                        charAt = raw.charAt(index);
                        // A backslash consumes the next character too, so index jumps two places.
                        // Escapes other than u, t, r, n and f keep only the character, so \"
                        // becomes a quote and \\ becomes one backslash.
                        if (charAt == '\\') {
                            index = next + 1;
                            charAt = raw.charAt(next);
                            if (charAt == 'u') {
                                int count = 0;
                                int value = 0;
                                while (count < 4) {
                                    int following = index + 1;
                                    char hexDigit = raw.charAt(index);
                                    switch (hexDigit) {
                                        case '0':
                                        case '1':
                                        case '2':
                                        case '3':
                                        case '4':
                                        case '5':
                                        case '6':
                                        case '7':
                                        case '8':
                                        case '9':
                                            // Subtracting 48, the code of '0', gives the digit;
                                            // the letter branches subtract 65 or 97 and add 10, so
                                            // both A and a give 10.
                                            value = (value << 4) + hexDigit - 48;
                                            break;
                                        default:
                                            switch (hexDigit) {
                                                case 'A':
                                                case 'B':
                                                case 'C':
                                                case 'D':
                                                case 'E':
                                                case 'F':
                                                    value = ((value << 4) + 10) + hexDigit - 65;
                                                    break;
                                                default:
                                                    switch (hexDigit) {
                                                        case 'a':
                                                        case 'b':
                                                        case 'c':
                                                        case 'd':
                                                        case 'e':
                                                        case 'f':
                                                            value = ((value << 4) + 10) + hexDigit - 97;
                                                            break;
                                                        default:
                                                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                                                    }
                                            }
                                    }
                                    count++;
                                    index = following;
                                }
                                sb.append((char) value);
                            } else {
                                if (charAt == 't') {
                                    charAt = '\t';
                                } else if (charAt == 'r') {
                                    charAt = '\r';
                                } else if (charAt == 'n') {
                                    charAt = '\n';
                                } else if (charAt == 'f') {
                                    charAt = '\f';
                                }
                                sb.append(charAt);
                            }
                        } else {
                            sb.append(charAt);
                            index = next;
                        }
                    }
                    text = sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!AppHelper.isBlank(text)) {
                    // If the callback-wrapped pattern is not found, no task is posted and the
                    // listener hears nothing.
                    matcher = session.jsonpPattern.matcher(text);
                    if (matcher.find()) {
                        String group = matcher.group(1);
                        try {
                            // A group without a comma gives i = -1, so substring(0, -1) throws and
                            // the catch below reports it as an ExceptionTask.
                            int i = group.indexOf(",");
                            String str = "\"q\":" + group.substring(0, i);
                            // The first element becomes the query, and i + 2 skips the comma and
                            // the bracket after it. Example: group "ab",[["ab c",0],["ab d",0]]
                            // gives i = 4 and str "q":"ab". The slice ["ab c",0],["ab d",0]]
                            // splits on [ into "", "ab c",0], and "ab d",0]]. The empty piece
                            // finds no quotes, and the others yield {"q":"ab","g":[{"q":"ab
                            // c"},{"q":"ab d"}]}.
                            String[] split = group.substring(i + 2, 1 + group.lastIndexOf("]")).split("\\[");
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("\"g\":[");
                            for (int j = 0; j < split.length; j++) {
                                String str2 = split[j];
                                // quotedPattern is greedy, so a piece holding several quoted
                                // strings yields everything from its first quote to its last.
                                matcher = session.quotedPattern.matcher(str2);
                                if (matcher.find()) {
                                    sb2.append("{");
                                    String group2 = matcher.group(1);
                                    sb2.append("\"q\":");
                                    sb2.append("\"");
                                    sb2.append(group2);
                                    sb2.append("\"");
                                    sb2.append("},");
                                }
                                // On the last piece this removes the final character built so far
                                // when it is a trailing comma.
                                if (j == split.length - 1 && sb2.charAt(sb2.length() - 1) == ',') {
                                    sb2.deleteCharAt(sb2.length() - 1);
                                }
                            }
                            sb2.append("]");
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("{");
                            sb3.append(str);
                            sb3.append(",");
                            sb3.append(sb2);
                            sb3.append("}");
                            // Parsed by the shared JsonParser singleton. A null model posts
                            // EmptyTokenTask, a null or empty data list posts NullResultTask, and
                            // only a non-empty list reaches SuggestResultTask.
                            SearchSuggestModel searchSuggestModel = JsonParser.SingletonHolder.INSTANCE.fromJson(sb3.toString(), SearchSuggestModel.class);
                            if (searchSuggestModel != null) {
                                List<SearchItemModel> data = searchSuggestModel.getData();
                                if (data == null || data.size() == 0) {
                                    ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new NullResultTask(session));
                                } else {
                                    ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new SuggestResultTask(session, searchSuggestModel));
                                }
                            } else {
                                ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new EmptyTokenTask(session));
                            }
                        }
                        catch (Exception e3) {
                            // Any exception while rebuilding or parsing, such as an index error on
                            // an unexpected shape, is reported with its message as code 333.
                            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new ExceptionTask(session, e3));
                        }
                    }
                }
            }
        } else if (response.body() != null) {
            // Closed only on the destroyed-activity path with a non-null body; on the live path,
            // body.string() has already closed it.
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Mirrors onResponse: when the activity is destroyed, the failure is dropped without
        // reaching the listener.
        if (session.activity == null || !session.activity.isDestroyed()) {
            ResourceHelper.InstanceHolder.INSTANCE.runOnUiThread(new IoErrorTask(this, iOException));
        }
    }
}
