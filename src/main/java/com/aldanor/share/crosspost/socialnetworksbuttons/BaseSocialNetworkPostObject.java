/*
 * Base for a crosspost toggle button: the button's selected state is the on/off switch, and post
 * works only while the button is selected. post builds a long link with network-specific UTM tags
 * and asks the server for a short version. The reply arrives through onEvent, which swaps in the
 * short link and calls doAfterGotShortLink so the subclass can publish. successPost turns the
 * button off again.
 */
package com.aldanor.share.crosspost.socialnetworksbuttons;

import android.view.View;
import android.widget.Button;

import com.aldanor.BaseEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.ShareObject;
import com.aldanor.share.crosspost.crosspostuidata.CrosspostUIData;
import com.aldanor.share.crosspost.crosspostuidata.CrosspostUIDataFactory;

public abstract class BaseSocialNetworkPostObject {

    protected BaseFragment mFragment;
    protected Button mButton;

    protected ShareObject mShareObject;
    protected String mDataLink;
    protected String mImageUrl;
    protected String mMessage;
    protected String mEventTag;

    /**
     * getButtonId and getDefaultClickListener are subclass overrides called here, before the
     * subclass constructor body runs, so they must not rely on fields the subclass sets itself.
     */
    public BaseSocialNetworkPostObject(View rootView, BaseFragment baseFragment, View.OnClickListener clickListener) {
        mFragment = baseFragment;
        mButton = rootView.findViewById(getButtonId());
        mButton.setVisibility(View.VISIBLE);

        if (clickListener != null) {
            mButton.setOnClickListener(clickListener);
        }
        else {
            mButton.setOnClickListener(getDefaultClickListener());
        }
    }

    protected abstract int getButtonId();
    public abstract View.OnClickListener getDefaultClickListener();

    public boolean isActive() {
        return mButton.isSelected();
    }

    public void setActive(boolean active) {
        mButton.setSelected(active);
    }

    public void post(ShareObject shareObject, String message, String eventTag) {
        if (isActive()) {
            mEventTag = eventTag;
            mShareObject = shareObject;
            mDataLink = shareObject.getLongLink() + getUTMPartOfLink(shareObject);
            getShotLink(mDataLink, getShortLinkEvent(), mEventTag);

            mMessage = message;
            CrosspostUIData crosspostUIData = CrosspostUIDataFactory.getCrosspostUIData(shareObject);
            if (crosspostUIData != null) {
                mImageUrl = crosspostUIData.getImageUrl();
            }
        }
    }

    protected abstract String getUTMPartOfLink(ShareObject shareObject);

    /**
     * Appending the concrete class name keeps one network's reply from being taken by another
     * button; for example, Twitter's reply is named
     * BaseSocialNetworkPostObjectGET_SHORT_LINK_EVENTTwitterButtonObject.
     */
    private String getShortLinkEvent() {
        return "BaseSocialNetworkPostObjectGET_SHORT_LINK_EVENT" + this.getClass().getSimpleName();
    }

    public void getShotLink(String dataLink, String eventName, String eventTag) {
        if (dataLink != null && isActive()) {
            DataFromServerProvider.getInstance().getShortShareLink(dataLink, eventName, eventTag);
        }
    }

    public void onEvent(BaseEvent e) {
        if (CFUtils.equalsData(e.getTag(), mEventTag) &&
                CFUtils.equalsData(e.getName(), getShortLinkEvent())) {
            String shortUrl = (String)e.getData();
            // A null or empty reply keeps the long link, and doAfterGotShortLink runs either way.
            if (shortUrl != null && !shortUrl.isEmpty()) {
                mDataLink = shortUrl;
            }
            doAfterGotShortLink();
        }
    }

    protected abstract void doAfterGotShortLink();

    /**
     * Clearing the selection means later post calls do nothing until the user turns the button on
     * again.
     */
    protected void successPost() {
        setActive(false);
    }


    public void errorPost() {
    }

}
