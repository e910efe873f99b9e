// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs). Plain: no video plays here, so no manifest is parsed.
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.util.XmlPullParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Parser of DASH manifests, with the element hooks that subclasses override. Manifests are not
 * parsed here: DASH playback isn't available.
 */
public class DashManifestParser implements ParsingLoadable.Parser<DashManifest> {

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        throw new IOException("DASH playback isn't available here; manifest not parsed: " + uri);
    }

    /**
     * Parses a ContentProtection element, leaving the parser at its end tag. The base parser
     * knows no protection scheme and returns null.
     */
    protected DrmInitData.SchemeData parseContentProtection(XmlPullParser xpp)
            throws XmlPullParserException, IOException {
        skipToEndTag(xpp, "ContentProtection");
        return null;
    }

    /**
     * Parses a Role element, leaving the parser at its end tag, and returns its flags. The base
     * parser tells no roles apart and returns 0.
     */
    protected int parseRole(XmlPullParser xpp) throws XmlPullParserException, IOException {
        skipToEndTag(xpp, "Role");
        return 0;
    }

    protected Format buildFormat(String id, String containerMimeType, int width, int height,
                                 float frameRate, int audioChannels, int audioSamplingRate,
                                 int bitrate, String language, int trackType,
                                 List<Descriptor> roleDescriptors, String codecs) {
        return new Format(id, containerMimeType, width, height, frameRate, audioChannels,
                audioSamplingRate, bitrate, language, codecs);
    }

    protected SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization,
            long timescale, long presentationTimeOffset, int startNumber, long duration,
            List<SegmentBase.SegmentTimelineElement> timeline, UrlTemplate initializationTemplate,
            UrlTemplate mediaTemplate) {
        return new SegmentBase.SegmentTemplate(initialization, timescale, presentationTimeOffset,
                startNumber, duration, timeline, initializationTemplate, mediaTemplate);
    }

    /** The attribute's value, or the default if the element has no such attribute. */
    protected static String parseString(XmlPullParser xpp, String name, String defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : value;
    }

    private static void skipToEndTag(XmlPullParser xpp, String name)
            throws XmlPullParserException, IOException {
        while (!XmlPullParserUtil.isEndTag(xpp, name)) {
            xpp.next();
        }
    }
}
