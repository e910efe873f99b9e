package com.brightcove.player.dash;

import android.util.Base64;

import com.brightcove.player.util.MediaSourceUtil;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.XmlPullParserUtil;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Extends the ExoPlayer DASH parser to carry the Widevine robustness level into the scheme data,
 * to add Brightcove role flags, and to build BrightcoveSegmentTemplate instances.
 */
public class BrightcoveDashManifestParser extends DashManifestParser {

    /**
     * Parses a ContentProtection element.  The scheme data is built from the "cenc:pssh" element;
     * if that element is absent no scheme data is returned.  A "widevine:license" element with a
     * robustness level starting with "HW" marks the scheme data as requiring secure decryption.
     *
     * @param xpp {@link XmlPullParser} positioned at the ContentProtection element.
     * @return {@link DrmInitData.SchemeData}, or null if no PSSH data was found.
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    protected DrmInitData.SchemeData parseContentProtection(XmlPullParser xpp)
            throws XmlPullParserException, IOException {
        // Read before the loop below calls xpp.next(), which moves the parser off the
        // ContentProtection start tag and its attributes.
        String schemeType = xpp.getAttributeValue(null, "value");
        UUID uuid = null;
        byte[] psshData = null;
        boolean psshDataFound = false;
        boolean hardwareSecurityLevel = false;
        do {
            xpp.next();
            // The second xpp.next() steps into the element body, and only a TEXT event is decoded,
            // so an empty cenc:pssh element leaves psshDataFound false.
            if (XmlPullParserUtil.isStartTag(xpp, "cenc:pssh") && xpp.next() == XmlPullParser.TEXT) {
                psshData = Base64.decode(xpp.getText(), Base64.DEFAULT);
                // The DRM system UUID is taken from the decoded PSSH box, not from any attribute
                // of ContentProtection.
                uuid = PsshAtomUtil.parseUuid(psshData);
                psshDataFound = true;
            } else if (XmlPullParserUtil.isStartTag(xpp, "widevine:license")) {
                String robustnessLevel = xpp.getAttributeValue(null, "robustness_level");
                // If several widevine:license elements appear, the last one decides the flag.
                hardwareSecurityLevel = robustnessLevel != null
                        && robustnessLevel.startsWith("HW");
            }
        } while (!XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));
        // Scheme data is returned only when a cenc:pssh element had text; a ContentProtection with
        // just a license element yields null.
        if (psshDataFound) {
            return psshData != null
                    ? new DrmInitData.SchemeData(uuid, schemeType, MimeTypes.VIDEO_MP4, psshData,
                    hardwareSecurityLevel)
                    : null;
        }
        return null;
    }

    @Override
    protected Format buildFormat(String id, String containerMimeType, int width, int height,
                                 float frameRate, int audioChannels, int audioSamplingRate, int bitrate,
                                 String language, int trackType, List<Descriptor> roleDescriptors,
                                 String codecs) {
        return super.buildFormat(id, containerMimeType, width, height, frameRate, audioChannels,
                audioSamplingRate, bitrate, language, trackType, roleDescriptors, codecs);
    }

    /**
     * Parse the Role element; both the DASH main role and the Brightcove roles are checked.
     *
     * @param xpp {@link XmlPullParser} positioned at the Role element.
     * @return the combined role flags.
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    protected int parseRole(XmlPullParser xpp) throws XmlPullParserException, IOException {
        // Both attributes must be read before skipping to the end tag, because skipping moves the
        // parser off the Role start tag.
        String schemeIdUri = parseString(xpp, "schemeIdUri", null);
        String value = parseString(xpp, "value", null);
        do {
            xpp.next();
        } while (!XmlPullParserUtil.isEndTag(xpp, "Role"));
        // 1 is the main role flag.
        int result = "urn:mpeg:dash:role:2011".equals(schemeIdUri)
                && "main".equals(value) ? 1 : 0;
        // Merge this with a possible Brightcove roles.
        result |= MediaSourceUtil.getBrightcoveRoleFlag(value);
        // The result can carry the main flag (1) and a Brightcove flag at once, since both checks
        // use the same value.
        return result;
    }

    @Override
    protected SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initializationUri,
                                                               long timescale, long presentationTimeOffset, int startNumber, long duration,
                                                               List<SegmentBase.SegmentTimelineElement> timeline, UrlTemplate initializationTemplate,
                                                               UrlTemplate mediaTemplate) {
        // Every segment template from the base parser becomes a BrightcoveSegmentTemplate, so
        // segment counting follows its getSegmentCount.
        return new BrightcoveSegmentTemplate(initializationUri, timescale, presentationTimeOffset,
                startNumber, duration, timeline, initializationTemplate, mediaTemplate);
    }
}
