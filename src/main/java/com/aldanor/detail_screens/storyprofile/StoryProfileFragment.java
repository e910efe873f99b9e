/*
 * Shows one story: its HTML body in a styled WebView, a save/like/share bar and a list of
 * associated content. onCreateView rewrites the body so each unlinked image becomes a link
 * carrying its index and all image URLs, then loads it. onStart and refresh request a fresh copy
 * of the story by id. The reply arrives in onEvent, which replaces the held story and fills the
 * bar and the associated content. The story is kept in the arguments bundle on pause, so a
 * recreated fragment without one can restore it.
 */
package com.aldanor.detail_screens.storyprofile;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.StoryProfileBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.association_content.AssociationContentObject;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.story.Story;
import com.aldanor.detail_screens.OpenFullScreenClickHandler;
import com.aldanor.share.savelikesharebar.SaveLikeShareObject;

import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.parceler.Parcels;

/**
 * Used for showing a {@link Story} (mainly its body in a WebView)
 */
public class StoryProfileFragment extends BaseFragmentBinding<StoryProfileBinding> implements Html.ImageGetter {
    public static final String TAG = StoryProfileFragment.class.getSimpleName();
    private static final String SAVED_STORY = "SAVED_STORY";

    /**
     * Extra key under which the activity reads the wrapped story from its intent.
     */
    public static final String EXTAR_STORY = "com.aldanor.detail_screens.storyprofile.extras.STORY";

    private Story mStory;

    private SaveLikeShareObject mSaveLikeShareObject = null;

    private AssociationContentObject mAssociationContentObject;

    /**
     * Sets the story directly on the fragment instead of in an arguments bundle, so a recreated
     * instance starts with a null story and depends on the copy saved in onPause.
     */
    public static StoryProfileFragment newInstance(Story curStory) {
        StoryProfileFragment fragment = new StoryProfileFragment();
        fragment.mStory = curStory;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.story_profile;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Falls back to the story stored in onPause; any failure is only logged, and a null story
        // then fails at the body read below.
        if (mStory == null) {
            try {
                mStory = Parcels.unwrap(getArguments().getParcelable(SAVED_STORY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getBinding().setStory(mStory);
        getBinding().setOnimageclick(new OpenFullScreenClickHandler(getDetailTag()));

        // Zoom is enabled for pinch gestures, but the on-screen zoom buttons are hidden;
        // JavaScript runs but cannot open new windows.
        getBinding().storyBody.getSettings().setBuiltInZoomControls(true);
        getBinding().storyBody.getSettings().setDisplayZoomControls(false);
        getBinding().storyBody.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        getBinding().storyBody.getSettings().setJavaScriptEnabled(true);
        getBinding().storyBody.getSettings().setSupportMultipleWindows(false);
        getBinding().storyBody.getSettings().setSupportZoom(true);

        // Null is turned into an empty string so the rewrite and the format below always have a
        // string to work on.
        String body = mStory.getBody() == null ? "" : mStory.getBody();
        ArrayList<String> links = new ArrayList<>();

        // A null or empty body skips the image rewriting and is loaded into the wrapper as empty.
        if (mStory.getBody() != null && !mStory.getBody().isEmpty()) {
            Document document = Jsoup.parse(mStory.getBody());
            Elements imgElements = document.select("img");
            for (Element element : imgElements) {
                // Images already inside an anchor keep their own link and are left out of the
                // list, so indexes count only unlinked images.
                if (!element.parent().tagName().equals("a")) {
                    links.add(element.attr("src"));
                }
            }

            // wrap every image that isn't already a link into a deep link carrying its index and all image urls
            int index = 0;
            // Search offset in body, so each image tag is matched after the previous replacement
            // and never inside the text just inserted.
            int searchFrom = 0;
            for (Element element : imgElements) {
                if (!element.parent().tagName().equals("a")) {
                    // Self-closing endings are turned into a plain ">" so the parsed tag's text
                    // can match the raw body text.
                    String curTag = element.toString().replace(" />", ">").replace("/>", ">");
                    String replacement = "<a href=\"aldanor://app?link_image_story=" + index +
                            ", " + links.toString().replace("]", "").replace("[", "") + "\">" + curTag + "</a>";

                    // If the serialized tag isn't found verbatim in the raw body, that image stays
                    // unwrapped.
                    int pos = body.indexOf(curTag, searchFrom);
                    if (pos >= 0) {
                        body = body.substring(0, pos) + replacement + body.substring(pos + curTag.length());
                        searchFrom = pos + replacement.length();
                    }
                    // The index advances even when no match was found, so each wrapped image keeps
                    // its own position in links.
                    index++;
                }
            }
        }

        // Needs the inflated view, so it is created here before onStart uses it.
        mSaveLikeShareObject = new SaveLikeShareObject(view, mStory, getDetailTag(), "BaseFragmentRecommendedEvent", "BaseFragmentBookmarkedEvent");

        mAssociationContentObject = new AssociationContentObject(view, getDetailTag(), getActivity());

        // The head embeds a bundled font from the app assets and caps image width at the screen;
        // the body wraps long words.
        String introStyleAndClosingTags = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/><style type=\"text/css\">@font-face {    font-family: DefaultFont;    src: url(\"file:///android_asset/web_fonts/Lora-Regular.ttf\")}" +
                "body { font-family: DefaultFont; }" +
                "h1 { font-size: 19px; }" +
                "h2 { font-size: 17px; }" +
                "img{max-width:100%;}</style></head>" +
                "<body style='word-wrap: break-word'>";

        String endWebViewTag = "</body></html>";
        String webViewBodyData = String.format(Locale.US, "%s%s%s", introStyleAndClosingTags, body, endWebViewTag);

        // With a null base URL, relative paths in the story body have no base to resolve against.
        getBinding().storyBody.loadDataWithBaseURL(null, webViewBodyData, "text/html", "utf-8", null);
        return view;
    }

    @Override
    public void onStart() {
        // Same restore as in onCreateView, but the binding is also updated so the views show the
        // restored story.
        if (mStory == null) {
            try {
                mStory = Parcels.unwrap(getArguments().getParcelable(SAVED_STORY));
                getBinding().setStory(mStory);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bar stays hidden until the fresh story arrives in onEvent.
        mSaveLikeShareObject.setSaveLikeShareBarVisible(false);
        // The reply is posted as "StoryProfileFragmentGetStoryEvent" tagged with this screen's
        // detail tag, which onEvent matches.
        DataFromServerProvider.getInstance().getStoryById(mStory.getId(), "StoryProfileFragmentGetStoryEvent", getDetailTag());
        super.onStart();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Clears the associated content so the isAssociatedContentAdded check in onEvent lets the
        // refreshed list be filled again.
        if (mAssociationContentObject != null) {
            mAssociationContentObject.clearContent();
        }
        DataFromServerProvider.getInstance().getStoryById(mStory.getId(), "StoryProfileFragmentGetStoryEvent", getDetailTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().storyBody.onResume();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "StoryProfileFragmentGetStoryEvent":
                String tag = (String) event.getTag();
                if (tag != null) {
                    // Only replies tagged for this detail screen are handled; replies for other
                    // open detail screens are ignored.
                    if (tag.equals(getDetailTag())) {
                        if (event.getData() != null) {
                            mStory = (Story) event.getData();
                            // Brings the bar in line with the fetched story's saved and liked
                            // state before the pending values are dropped.
                            mSaveLikeShareObject.checkSaveLikeShare(mStory, getUpdateSaveLikeShareBarString());
                            removeSaveLikeShareValues();

                            if (mStory != null) {
                                ArrayList<DataFromServer> dataFromServers = (ArrayList<DataFromServer>) mStory.getAssociated_content();
                                // Fills the associated content only once, so repeated replies
                                // don't add it twice.
                                if (mAssociationContentObject != null && !mAssociationContentObject.isAssociatedContentAdded()) {
                                    mAssociationContentObject.fillAssociatedContentFromList(dataFromServers);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Needs an arguments bundle; the story saved here is what onCreateView and onStart read
        // back when the held story is null.
        getArguments().putParcelable(SAVED_STORY, Parcels.wrap(mStory));
        getBinding().storyBody.onPause();
        super.onPause();
    }

    @Override
    public void updateSaveLikeError(DataFromServer dataFromServer) {
        // Takes the story passed in after a failed save or like and gives it to the bar so its
        // state matches.
        mStory = (Story) dataFromServer;
        mSaveLikeShareObject.updateMainData(mStory);
    }

    @Override
    public void updateMainData(DataFromServer data) {
        super.updateMainData(data);
        mStory = (Story) data;
    }

    /**
     * Html.ImageGetter hook: returns a level-list drawable with the placeholder at level 0, sized
     * to the placeholder's own size; if the resource is null, the drawable is left empty with no
     * bounds.
     */
    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = getResources().getDrawable(R.drawable.placeholder_map);
        if (empty != null) {
            d.addLevel(0, 0, empty);
            d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
        }
        return d;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            menu.clear();
        }
    }

    /**
     * The story id as text; requires a non-null story.
     */
    @Override
    public String getMainDataId() {
        return String.valueOf(mStory.getId());
    }

    @Override
    public void sendEventToScene() {
        // Posts the current story so list screens can update the matching item.
        EventsSender.postEvent(new BaseEvent<DataFromServer>("GeneralListDataFragmentUpdateItemEvent", mStory));
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.STORY;
    }

    @Override
    public void trackEndScreenEvent() {
        super.trackEndScreenEvent();

        // The read event is sent only when both the start time and the story exist; otherwise
        // nothing is posted.
        if (shouldTrackScreenEvents()) {
            Optional.ofNullable(getScreenShowStartTime())
                    .ifPresent(calendar -> Optional.ofNullable(mStory)
                            .ifPresent(story -> Analytics.postStoryReadEvent(story, calendar)));
        }
    }
}
