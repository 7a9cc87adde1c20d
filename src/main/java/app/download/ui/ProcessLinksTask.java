package app.download.ui;

import android.net.Uri;

import java.util.List;

import app.common.util.AppHelper;
import app.download.util.AppStateHolder;

/**
 * Background task that sends each link in a batch to the matching LinkDownloadHandler handler, one
 * at a time and with a pause between them. Every handler is called with fromList true and with the
 * flag given at construction. Before each link it checks the AppStateHolder flag, so setting that
 * flag to true stops the batch at the next link. A link that fails is printed and skipped and does
 * not stop the loop.
 */
public final class ProcessLinksTask implements Runnable {
    public final LinkDownloadHandler handler;
    public final List links;
    public final boolean autoDownload;

    @Override
    public final void run() {
        LinkDownloadHandler downloadHandler = handler;
        List links = this.links;
        boolean autoDownload = this.autoDownload;

        for (String link : (List<String>) links) {
            // Checked before each link, so a stop takes effect only between links. A link already
            // handed to a handler is not cancelled.
            if (AppStateHolder.InstanceHolder.instance.initialized) {
                break;
            }

            try {
                // Links are parsed as given, without the trim that processLink applies.
                List<String> pathSegments = Uri.parse(link).getPathSegments();
                if (pathSegments != null && pathSegments.size() > 0) {
                    String firstSegment = pathSegments.get(0);

                    // A link with no path or a blank first segment is skipped without any report,
                    // but the pause below still applies.
                    if (!AppHelper.isBlank(firstSegment)) {
                        // 0 = "p", 1 = "tv", 2 = "reel", 3 = "stories", 4 = "s", -1 = anything else
                        int linkType = -1;
                        // Each case value is confirmed by the equals check under it, so a hash
                        // collision leaves linkType at -1.
                        switch (firstSegment.hashCode()) {
                            case 112:
                                if (firstSegment.equals("p")) {
                                    linkType = 0;
                                }
                                break;
                            case 3714:
                                if (firstSegment.equals("tv")) {
                                    linkType = 1;
                                }
                                break;
                            case 3496474:
                                if (firstSegment.equals("reel")) {
                                    linkType = 2;
                                }
                                break;
                            case -1884266413:
                                if (firstSegment.equals("stories")) {
                                    linkType = 3;
                                }
                                break;
                            case 115:
                                if (firstSegment.equals("s")) {
                                    linkType = 4;
                                }
                                break;
                        }

                        // Routing here differs from processLink: any first segment other than
                        // stories or s, including a single profile-style segment such as
                        // /someuser, goes to handlePostLink. That handler reports code 333 when
                        // there is only one segment.
                        switch (linkType) {
                            case 3:
                                // Example: /stories/highlights/42 goes to the highlight handler,
                                // while /stories/someuser or a bare /stories goes to the
                                // stories-user handler.
                                String secondSegment = pathSegments.size() > 1 ? pathSegments.get(1) : "";
                                if (!AppHelper.isBlank(secondSegment) && secondSegment.equals("highlights")) {
                                    downloadHandler.handleHighlightLink(true, autoDownload, link);
                                } else {
                                    downloadHandler.handleStoriesUserLink(true, autoDownload, link);
                                }
                                break;

                            case 4:
                                downloadHandler.handleHighlightLink(true, autoDownload, link);
                                break;

                            default:
                                downloadHandler.handlePostLink(true, autoDownload, link);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Waits 360 ms after every link, whether it failed, was skipped or was the last
                // one. For example, 5 links take at least 1.8 s plus handler time. An interrupt is
                // printed and the loop goes on.
                Thread.sleep(360L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public ProcessLinksTask(LinkDownloadHandler handler, List links, boolean autoDownload) {
        super();
        this.handler = handler;
        this.links = links;
        this.autoDownload = autoDownload;
    }
}
