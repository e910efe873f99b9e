// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

/**
 * A segment url template with the identifiers $RepresentationID$, $Number$, $Bandwidth$ and
 * $Time$ (and $$ for a dollar sign).
 */
public final class UrlTemplate {

    private final String template;

    private UrlTemplate(String template) {
        this.template = template;
    }

    public static UrlTemplate compile(String template) {
        return new UrlTemplate(template);
    }

    public String buildUri(String representationId, int segmentNumber, int bandwidth, long time) {
        StringBuilder uri = new StringBuilder();
        int index = 0;
        while (index < template.length()) {
            int start = template.indexOf('$', index);
            int end = start < 0 ? -1 : template.indexOf('$', start + 1);
            if (end < 0) {
                uri.append(template, index, template.length());
                break;
            }
            uri.append(template, index, start);
            String identifier = template.substring(start + 1, end);
            switch (identifier) {
                case "":
                    uri.append('$');
                    break;
                case "RepresentationID":
                    uri.append(representationId);
                    break;
                case "Number":
                    uri.append(segmentNumber);
                    break;
                case "Bandwidth":
                    uri.append(bandwidth);
                    break;
                case "Time":
                    uri.append(time);
                    break;
                // This stub copies an identifier with a format tag, such as $Number%05d$, as
                // written. ExoPlayer pads the value instead (7 becomes 00007) and rejects an
                // identifier it doesn't know.
                default:
                    uri.append(template, start, end + 1);
                    break;
            }
            index = end + 1;
        }
        return uri.toString();
    }
}
